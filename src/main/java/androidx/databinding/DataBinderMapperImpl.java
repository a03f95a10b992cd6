/*
 * Registers the app module's mapper as the entry of the merged lookup that the data-binding
 * runtime asks for every layout.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, which the build generates for the app module: the app module's
 * mapper, with the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valronia.xiaohui.DataBinderMapperImpl());
  }
}
