package androidx.databinding;

/**
 * The binding component type that the bindings pass around. The app declares no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
