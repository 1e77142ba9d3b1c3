// Stand-in for the androidx data-binding runtime (databinding-runtime), written for this app.
package androidx.databinding;

/**
 * Marker for the object passed to bindings that carries instance binding adapters. This app
 * has none, so the interface is empty; it is only used as a parameter type.
 */
public interface DataBindingComponent {
}
