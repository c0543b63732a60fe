/*
 * Data binding base for a voucher row layout; a concrete subclass implements setViewModel to
 * attach a VoucherViewModel, and viewModel stays null until one is set.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class VoucherBinding extends ViewDataBinding {

    @Nullable
    protected VoucherViewModel viewModel;

    protected VoucherBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable VoucherViewModel viewModel);
}
