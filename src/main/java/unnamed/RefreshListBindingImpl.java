/*
 * Builds the refresh-list binding from an inflated tree without binding any data. executeBindings
 * only clears the dirty flags, onFieldChange reports nothing, and setVariable rejects every id.
 * invalidateAll marks one pending pass, so hasPendingBindings is true until that pass runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;

public class RefreshListBindingImpl extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four views are found by id at indices 1 to 4. The root frame at index 0 is found by its
        // tag, which is why only container has its tag cleared.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.brands_title, 2);
        sViewsWithIds.put(R.id.swipeContainer, 3);
        sViewsWithIds.put(R.id.brands_list, 4);
    }

    // delta-update flags
    private long mDirtyFlags = -1L;

    public RefreshListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries: index 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    //<editor-fold desc="Constructors">
    private RefreshListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4],
                (TextView) bindings[2],
                (FrameLayout) bindings[0],
                (ColoredPrimaryProgressBar) bindings[1],
                (SwipeRefreshLayout) bindings[3]
        );
        this.container.setTag(null);
        this.setRootTag(root);
        // invalidate for first run
        this.invalidateAll();
    }
    //</editor-fold>

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    //<editor-fold desc="LifeCycle methods">
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only marks a pass as pending. executeBindings consumes it without touching
            // any view.
            mDirtyFlags = 0x1L;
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
        // No layout variables exist, so every id returns false.
        return false;
    }
}
