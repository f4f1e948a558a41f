package androidx.databinding;

/**
 * The binding component that the data-binding compiler writes for an app. The layouts here use no
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
