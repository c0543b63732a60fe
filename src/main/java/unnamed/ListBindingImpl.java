/*
 * Binds a header, an icon and a progress bar to a HomeViewModel through three observables:
 * vm.imageUrl, vm.imageVisible and vm.loading. Each change sets a dirty bit and requests a rebind.
 * executeBindings takes the flags, rereads only the observables whose bits (or the model and
 * full-refresh bits) are set, and updates the matching views. The header and progress bar are
 * driven by the same loading value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;

public class ListBindingImpl extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list has an id, so mapBindings finds it by id and puts it at index 4. The other four
        // views are found by tag at indices 0 to 3, which is why only they have their tags
        // cleared.
        sViewsWithIds.put(R.id.list, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final ColoredPrimaryProgressBar progressBar;
    // delta-update flags
    private long mDirtyFlags = -1L;

    public ListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns five entries in index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    //<editor-fold desc="Constructors">
    private ListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                            @NonNull Object[] bindings) {
        // Three observable slots are reserved: 0 for vm.imageUrl, 1 for vm.imageVisible and 2 for
        // vm.loading.
        super(bindingComponent, root, 3,
                (RecyclerView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.progressBar = (ColoredPrimaryProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // invalidate for first run
        this.invalidateAll();
    }
    //</editor-fold>

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1, slot 1 sets 0x2 and slot 2 sets 0x4. A fieldId other than 0 is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 marks a new model. Every mask in executeBindings includes it, so all three
            // observables are re-registered and every view is refreshed.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        HomeViewModel vm = viewModel;
        String vmImageUrlValue = null;
        boolean vmImageVisibleValue = false;
        boolean vmLoadingValue = false;
        boolean headerVisible = false;

        // Each mask pairs one observable bit with the model bit (0x8) and the full-refresh bit
        // (0x10): 0x19 for imageUrl, 0x1a for imageVisible and 0x1c for loading. For example, if
        // only loading flips, the flags are 0x4, so only the third block and the header and
        // progress bar setters run.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> vmImageUrl = null;
                if (vm != null) {
                    //read vm.imageUrl
                    vmImageUrl = vm.imageUrl;
                }
                // Re-pointing the slot drops the listener on an old model's field. With no model,
                // every value keeps its default: no URL, icon hidden, and header shown.
                updateRegistration(0, vmImageUrl);
                if (vmImageUrl != null) {
                    // read vm.imageUrl.get()
                    vmImageUrlValue = vmImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean vmImageVisible = null;
                if (vm != null) {
                    //read vm.imageVisible
                    vmImageVisible = vm.imageVisible;
                }
                updateRegistration(1, vmImageVisible);
                if (vmImageVisible != null) {
                    vmImageVisibleValue = vmImageVisible.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean vmLoading = null;
                if (vm != null) {
                    //read vm.loading
                    vmLoading = vm.loading;
                }
                updateRegistration(2, vmLoading);
                if (vmLoading != null) {
                    vmLoadingValue = vmLoading.get();
                }
                // read !vm.loading
                headerVisible = !vmLoadingValue;
            }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            BindingUtils.setViewVisible(this.headerLayout, headerVisible);
            BindingUtils.setViewVisible(this.progressBar, vmLoadingValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // loadImage receives a null URL when the model or its imageUrl field is null.
            BindingUtils.loadImage(this.icon, vmImageUrlValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingUtils.setViewVisible((View) this.icon, vmImageVisibleValue);
        }
    }

    //<editor-fold desc="Field change listeners">
    private boolean onTitleChanged(final ObservableField<String> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="LifeCycle methods">
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x10, which every mask covers, so the next pass sets
            // all views.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    //</editor-fold>

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. A value of another type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
