// Stand-in for Telerik UI for Android (not served by any registry): the listener RadNumberPicker
// reports its changes to.
package com.telerik.widget.dataform.engine;

public interface PropertyChangedListener {
    void onPropertyChanged(String propertyName, Object newValue);
}
