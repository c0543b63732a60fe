/*
 * Declares the views of the product attributes screen, a toolbar, a list and a confirm button, as
 * public final references that the generated implementation supplies after mapping the layout; it
 * declares no bound variable.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ActivityProductAttributesBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button confirmButton;

    protected ActivityProductAttributesBinding(Object bindingComponent, View root, int localFieldCount, StyleableToolbar toolbar,
                                               RecyclerView recyclerView, Button confirmButton) {
        // localFieldCount sizes the base class's observer slots.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }
}
