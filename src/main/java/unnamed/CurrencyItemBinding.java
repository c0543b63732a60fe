/*
 * Base of the data-binding class for a currency row, holding the presenter the row layout reads;
 * the subclass implements setPresenter to supply it.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CurrencyItemBinding extends ViewDataBinding {

    @Nullable
    protected CurrencyItemPresenter presenter;

    protected CurrencyItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable CurrencyItemPresenter presenter);
}
