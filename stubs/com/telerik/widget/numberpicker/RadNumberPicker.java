// Stand-in for Telerik UI for Android's number picker (not served by any registry): a minus button,
// the value and a plus button; each change is reported as the property "Value".
package com.telerik.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telerik.widget.dataform.engine.PropertyChangedListener;

import java.util.ArrayList;
import java.util.List;

public class RadNumberPicker extends FrameLayout {
    private final List<PropertyChangedListener> listeners = new ArrayList<>();
    private final TextView valueView;
    private double minimum = 0;
    private double maximum = 100;
    private double step = 1;
    private double value = 0;

    public RadNumberPicker(Context context) {
        this(context, null);
    }

    public RadNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> setValue(value - step));
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(3);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> setValue(value + step));
        row.addView(minus);
        row.addView(valueView);
        row.addView(plus);
        addView(row);
        showValue();
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
        if (value < minimum) {
            setValue(minimum);
        }
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
        if (value > maximum) {
            setValue(maximum);
        }
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public double getValue() {
        return value;
    }

    /** Keeps the value within minimum and maximum; a change is reported to every listener. */
    public void setValue(double newValue) {
        double bounded = Math.max(minimum, Math.min(maximum, newValue));
        if (bounded == value) {
            return;
        }
        value = bounded;
        showValue();
        for (PropertyChangedListener listener : new ArrayList<>(listeners)) {
            listener.onPropertyChanged("Value", value);
        }
    }

    public void addPropertyChangedListener(PropertyChangedListener listener) {
        listeners.add(listener);
    }

    private void showValue() {
        valueView.setText(String.valueOf((long) value));
    }
}
