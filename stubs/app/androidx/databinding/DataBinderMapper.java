// Stand-in for the androidx data-binding runtime (databinding-runtime), written for this app.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps layout ids and root tags of one module to that module's binding classes. */
public abstract class DataBinderMapper {
    /** The binding for a single-root layout, or null when this mapper does not know layoutId. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose root is a merge (several roots), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/item_tips_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null; only the xxcd module's mapper knows any. */
    public String convertBrIdToString(int id) {
        // A null default here, where the library declares this method abstract and each mapper
        // gives its own names.
        return null;
    }

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
