/*
 * Binds the splash screen to a SplashViewModel that drives an age check. One view is shown while
 * verification is needed, a text carries the age question, and another view is shown after a
 * refusal. Each of the three observable fields has its own dirty bit, so executeBindings refreshes
 * only the view whose field changed. A new model or a full invalidate refreshes all three. The
 * accept and refuse buttons are wired once in the constructor and call the current model, if any.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.R;

public class ActivitySplashScreenBindingImpl extends SplashScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.age_verification, 3);
        sViewsWithIds.put(R.id.age_question, 4);
        sViewsWithIds.put(R.id.age_accept, 5);
        sViewsWithIds.put(R.id.age_refuse, 6);
        // Slots 5 and 6 are the accept and refuse buttons. They are used only for their click
        // listeners and are not kept as fields.
        sViewsWithIds.put(R.id.age_refused, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    private final View ageVerification;
    private final TextView ageQuestion;
    private final View ageRefused;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySplashScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The content view and logo go to the base class, and three local observable fields are
        // reserved for the model.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ageVerification = (View) bindings[3];
        this.ageQuestion = (TextView) bindings[4];
        this.ageRefused = (View) bindings[7];
        ((View) bindings[5]).setOnClickListener(v -> { if (viewModel != null) viewModel.onAcceptClick(); });
        ((View) bindings[6]).setOnClickListener(v -> { if (viewModel != null) viewModel.onRefuseClick(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is the full-rebind bit, above 0x8 for the model and 0x1 to 0x4 for the
            // three fields. It is included in every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local fields 0 to 2: showAgeVerification, minimumAge and showAgeRefused
        if (fieldId != BR._all)
            return false;
        synchronized(this) {
            // The field's id becomes its bit: field 2 sets 1 << 2, which is 0x4.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplashViewModel vm = viewModel;
        // 0x19 is 0x10 | 0x8 | 0x1. Example: a change in showAgeRefused sets only 0x4, so this
        // block and the next are skipped and only the third runs.
        if ((dirtyFlags & 0x19L) != 0) {
            updateRegistration(0, vm != null ? vm.showAgeVerification : null);
            ageVerification.setVisibility(vm != null && vm.showAgeVerification.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, vm != null ? vm.minimumAge : null);
            // The text comes from getAgeQuestion, but minimumAge is the field observed, so a
            // change in minimumAge triggers this refresh.
            ageQuestion.setText(vm != null ? vm.getAgeQuestion() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            updateRegistration(2, vm != null ? vm.showAgeRefused : null);
            ageRefused.setVisibility(vm != null && vm.showAgeRefused.get() ? View.VISIBLE : View.GONE);
        }
    }
}
