package androidx.databinding;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The app's mapper from data binding layouts to their bindings, which the data binding build
 * step writes for an app: it asks each module's mapper in turn.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = Arrays.asList(new com.valronia.middleware.DataBinderMapperImpl());

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
