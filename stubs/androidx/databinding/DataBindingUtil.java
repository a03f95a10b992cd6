/*
 * Stand-in for the data binding runtime's DataBindingUtil (not served here): holds the app's
 * mapper from layouts to their bindings.
 */
package androidx.databinding;

public final class DataBindingUtil {
    public static DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }
}
