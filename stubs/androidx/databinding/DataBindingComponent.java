/*
 * Stand-in for data binding's runtime (androidx.databinding:databinding-runtime), which no registry
 * here serves: the component that supplies binding adapters; the app's bindings need none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
