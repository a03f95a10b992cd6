/*
 * Stand-in for the data binding runtime's DataBindingComponent (not served here): the holder of
 * custom binding adapters; the app's bindings use none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
