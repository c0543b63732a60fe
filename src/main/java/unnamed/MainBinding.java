/*
 * Data binding base for the main screen layout; it exposes the toolbar and holds the MainPresenter
 * that a subclass receives through setPresenter.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;

    /**
     * Starts null, so the layout has no presenter to read until setPresenter supplies one.
     */
    @Nullable
    protected MainPresenter presenter;

    protected MainBinding(Object bindingComponent, View root, int localFieldCount, StyleableToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable MainPresenter presenter);
}
