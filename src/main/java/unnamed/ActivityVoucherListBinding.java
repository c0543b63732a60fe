/*
 * Base of the voucher list screen's binding. It holds the toolbar and the RecyclerView found in
 * the layout, which the subclass passes in once at construction, so callers reach these views
 * directly without any bound variable.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ActivityVoucherListBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final RecyclerView list;

    protected ActivityVoucherListBinding(Object bindingComponent, View root, int localFieldCount,
                                         StyleableToolbar toolbar, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.list = list;
    }
}
