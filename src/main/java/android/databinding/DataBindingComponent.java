package android.databinding;

/**
 * The data binding component that generated bindings receive. The project's binding adapters are
 * all static methods, so it hands out no adapter instances.
 */
public interface DataBindingComponent {
}
