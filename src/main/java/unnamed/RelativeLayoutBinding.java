/*
 * Abstract binding base that keeps the CardViewModel being shown and exposes the RelativeLayout
 * passed in by the concrete binding as rootLayout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    protected CardViewModel viewModel;
    public final RelativeLayout rootLayout;

    protected RelativeLayoutBinding(Object object, View view, int n, RelativeLayout relativeLayout) {
        super(object, view, n);
        this.rootLayout = relativeLayout;
    }

    public abstract void setViewModel(CardViewModel cardViewModel);
}
