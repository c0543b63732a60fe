/*
 * Binds the sign-up screen, which includes a base profile form layout with its own child binding.
 * An AccountEditViewModel supplies the submit button's label, which is save in edit mode and sign
 * up otherwise. It also supplies the click handlers for submit, the terms text and the form's
 * gender field. The child form binding is invalidated, checked for pending work and executed
 * together with this one, so both rebind as a unit.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public class ActivitySignupBindingImpl extends SignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root at index 0 includes base_profile_layout, whose binding goes into slot 7 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[] {"base_profile_layout"}, new int[] {7}, new int[] {R.layout.base_profile_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.export_csv_button, 1);
        sViewsWithIds.put(R.id.export_pdf_button, 2);
        sViewsWithIds.put(R.id.gdpr_export_layout, 3);
        sViewsWithIds.put(R.id.gdpr_info_text, 4);
        sViewsWithIds.put(R.id.terms_check, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        // No id maps to slot 7 because it is the included form. Ids resume at slots 8 and 9 for
        // the submit button and terms text.
        sViewsWithIds.put(R.id.submit_button, 8);
        sViewsWithIds.put(R.id.terms_text, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button submitButton;
    @NonNull
    private final View termsText;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, including the included form's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (CheckBox) bindings[5]
            , (StyleableToolbar) bindings[6]
            , (BaseProfileLayoutBinding) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton = (Button) bindings[8];
        this.termsText = (View) bindings[9];
        // Registers the form as a child, so its rebinds follow this binding.
        setContainedBinding(this.form);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the form.
        form.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the form counts as pending work here, even when this binding's own flags
        // are clear.
        if (form.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AccountEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountEditViewModel viewModel = this.viewModel;
        // Bit 0x1 comes from setViewModel and 0x2 from invalidateAll, and either one runs the
        // block. A null model leaves the old label and listeners in place.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            submitButton.setText(viewModel.isEditMode() ? R.string.save : R.string.sign_up);
            submitButton.setOnClickListener(v -> viewModel.submit());
            termsText.setOnClickListener(v -> viewModel.openTerms());
            // genderText is a view of the included form, reached through the child binding.
            form.genderText.setOnClickListener(v -> viewModel.selectGender());
        }
        // This runs outside the dirty check, so the form executes its own pending bindings on
        // every pass of this one.
        executeBindingsOn(form);
    }
}
