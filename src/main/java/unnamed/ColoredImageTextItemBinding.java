/*
 * Binds one ActionItemWrapper to a row with a colored image and a title inside a RelativeLayout
 * container. setViewModel and invalidateAll set bits in a shared dirty mask under the instance
 * lock and ask for a rebind. executeBindings takes and clears that mask, pushes the text and image
 * resource when bit 1 or 2 is set, and attaches the click listener only on the initial-bind bit. A
 * tap on the container calls runAction on the current wrapper, if one is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynenix.mrshop.theme_based_layouts.ColoredImageView;

public class ColoredImageTextItemBinding extends ColoredImageTextBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout container;
    private final View.OnClickListener clickCallback;
    // 1: view model set, 2: initial bind
    private long dirtyFlags = -1L;

    public ColoredImageTextItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private ColoredImageTextItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // boundViews order: 0 is the container, 1 the image, 2 the title. The 0 matches onFieldChange(int,
        // Object, int) always returning false, since nothing is observed.
        super(bindingComponent, rootView, 0, (ColoredImageView) boundViews[1], (TextView) boundViews[2]);
        this.imageView.setTag(null);
        this.container = (RelativeLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(rootView);
        // Built once here and attached to the container in the initial-bind pass of
        // executeBindings.
        this.clickCallback = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int n, View view) {
        // The wrapper is read at tap time, so a tap made before any setViewModel call does
        // nothing.
        ActionItemWrapper actionItemWrapper = this.viewModel;
        boolean hasViewModel = actionItemWrapper != null;
        if (hasViewModel) {
            actionItemWrapper.runAction();
        }
    }

    @Override
    public void setViewModel(ActionItemWrapper actionItemWrapper) {
        this.viewModel = actionItemWrapper;
        ColoredImageTextItemBinding coloredImageTextItemBinding = this;
        // The lock makes this bit update atomic with the read-and-clear in executeBindings, so a
        // model set during a pass is kept for the next one.
        synchronized (coloredImageTextItemBinding) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        ColoredImageTextItemBinding coloredImageTextItemBinding = this;
        synchronized (coloredImageTextItemBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = null;
        int resourceId = 0;
        ActionItemWrapper actionItemWrapper = this.viewModel;
        // Mask 3 matches both a new view model and the initial bind. Example: after construction
        // and one setViewModel the mask is 2|1 = 3, so text, image and listener are all bound in
        // one pass.
        long l2 = 3L & l;
        if (l2 != 0L && actionItemWrapper != null) {
            text = actionItemWrapper.getText();
            resourceId = actionItemWrapper.getResourceId();
        }
        // This runs even when the wrapper is null, so the views then get a null text and resource
        // id 0.
        if (l2 != 0L) {
            BindingUtils.setImageResourceIfNotNull(this.imageView, resourceId);
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        // Bit 2 appears only via invalidateAll(), so the listener is attached once.
        if ((l & 2L) != 0L) {
            this.container.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public void invalidateAll() {
        ColoredImageTextItemBinding coloredImageTextItemBinding = this;
        synchronized (coloredImageTextItemBinding) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ColoredImageTextItemBinding coloredImageTextItemBinding = this;
        synchronized (coloredImageTextItemBinding) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    static {
        viewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type under this id fails the cast with ClassCastException; other
            // ids return false.
            setViewModel((ActionItemWrapper) variable);
            return true;
        }
        return false;
    }
}
