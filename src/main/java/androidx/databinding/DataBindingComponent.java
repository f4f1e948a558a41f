package androidx.databinding;

/**
 * The component interface the data-binding runtime passes to generated bindings (normally written
 * by the data-binding compiler). This app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
