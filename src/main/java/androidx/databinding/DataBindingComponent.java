package androidx.databinding;

/**
 * Supplies instances of binding-adapter classes to the bindings. The app's adapters are all
 * static, so it declares none.
 */
public interface DataBindingComponent {
}
