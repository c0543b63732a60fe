/*
 * Fills an order summary screen from an OrderSummaryViewModel: string getters feed the address,
 * cost and total texts, and two hidden flags decide which address sections show. Changes arrive as
 * dirty bits from three sources (a shippingHidden toggle through onFieldChange, setViewModel, and
 * invalidateAll). executeBindings copies and clears those bits, then runs only the blocks whose
 * masks match. Only shippingHidden is observed, while billingHidden and the getters are read when
 * a pass runs, so their later changes need setViewModel or invalidateAll. Clicks on the header
 * action and the confirm layout come back through onItemClick to whichever model is current.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.google.android.material.textfield.TextInputEditText;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryTextView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds this layout to an OrderSummaryViewModel. Bit 1 = slot 0 (shippingHidden) changed, bit 2 =
 * view model replaced, bit 4 = full refresh from invalidateAll.
 */
public class ActivityOrderSummaryBindingImpl extends ActivityOrderSummaryBinding implements PositionClickListener.ClickCallback {
    /**
     * With no included layouts, mapBindings walks only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id map to binding indices 25 to 34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.address_title, 28);
        sViewsWithIds.put(R.id.products_list, 29);
        sViewsWithIds.put(R.id.cart_title, 30);
        sViewsWithIds.put(R.id.notes_title, 31);
        sViewsWithIds.put(R.id.notes_edit_text, 32);
        sViewsWithIds.put(R.id.total_footer, 33);
        sViewsWithIds.put(R.id.accept_privacy, 34);
    }

    private final LinearLayout mboundView0;
    /**
     * This container is toggled by billingVisible in the visibility block.
     */
    private final LinearLayout mboundView11;
    /**
     * This container and mboundView5 are both set from shippingVisible, so they always share one
     * visibility.
     */
    private final LinearLayout mboundView17;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView5;
    /**
     * Both listeners are created once in the constructor and attached only on a bit-4 pass:
     * mCallbackOne to headerActionText, mCallbackTwo to confirmLayout.
     */
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 35 is the size of the bindings array. Indices 0 to 24 are bound views and 25 to 34 come
        // from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 35, sIncludes, sViewsWithIds));
    }

    /**
     * Slot numbers follow the layout, not this parameter order, so each argument picks its own
     * index. For example confirmLayout comes from slot 24 and privacyCheckBox from slot 34. A view
     * of another type at a slot throws ClassCastException here.
     */
    private ActivityOrderSummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the single observable slot, 0, used for shippingHidden.
        super(
                bindingComponent, view, 1,
                (SwitchCompat) bindings[34],
                (RelativeLayout) bindings[24],
                (TextView) bindings[28],
                (TextView) bindings[15],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[30],
                (ColoredSecondaryTextView) bindings[2],
                (ColoredSecondaryTextView) bindings[3],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[16],
                (TextInputEditText) bindings[32],
                (TextView) bindings[31],
                (RecyclerView) bindings[29],
                (TextView) bindings[22],
                (TextView) bindings[21],
                (ColoredPrimaryProgressBar) bindings[26],
                (ScrollView) bindings[27],
                (TextView) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (StyleableToolbar) bindings[25],
                (ColoredSecondaryTextView) bindings[1],
                (TextView) bindings[23],
                (TextView) bindings[33]);
        // Bound views were found through their layout tags. Each tag is cleared once its view is
        // mapped.
        confirmLayout.setTag(null);
        billingCountryText.setTag(null);
        billingStreetText.setTag(null);
        billingNameText.setTag(null);
        billingCityText.setTag(null);
        headerTotalText.setTag(null);
        headerActionText.setTag(null);
        subtotalText.setTag(null);
        shippingCostText.setTag(null);
        carrierText.setTag(null);
        billingNoteText.setTag(null);
        // The five section containers are kept only in this class. Slots 0, 4, 5, 11 and 17 are
        // never passed to the superclass.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView11 = (LinearLayout) bindings[11];
        mboundView11.setTag(null);
        mboundView17 = (LinearLayout) bindings[17];
        mboundView17.setTag(null);
        mboundView4 = (LinearLayout) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (LinearLayout) bindings[5];
        mboundView5.setTag(null);
        taxesText.setTag(null);
        discountText.setTag(null);
        shippingPhoneText.setTag(null);
        shippingCityText.setTag(null);
        shippingStreetText.setTag(null);
        shippingCountryText.setTag(null);
        shippingNameText.setTag(null);
        titleText.setTag(null);
        totalText.setTag(null);
        // setRootTag stores this binding on the root view so the library can later find the
        // binding from that view.
        setRootTag(view);
        // Ids 1 and 2 let onItemClick tell the header action from the confirm button.
        mCallbackOne = new PositionClickListener(this, 1);
        mCallbackTwo = new PositionClickListener(this, 2);
        // This comes after both callbacks exist, since the bit-4 pass attaches them to views. It
        // also replaces the initial -1 with 4.
        invalidateAll();
    }

    /**
     * Handles slot 0. It sets bit 1 only when fieldId is 0, meaning the whole value changed, and
     * the true result schedules a rebind.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // This uses the same lock as the copy-and-clear in executeBindings, so a toggle
                // lands either in the current pass or in mDirtyFlags for the next one.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        OrderSummaryViewModel viewModel;
        // Clicks are dropped when no model is set or the id is unknown.
        switch (callbackId) {
            case 1:
                // The model is read at click time, so a model set later through setViewModel
                // receives clicks without the listeners being attached again.
                viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onHeaderActionClick();
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onConfirmClick();
                break;
        }
    }

    @Override
    public void setViewModel(OrderSummaryViewModel viewModel) {
        // The model is assigned before bit 2 so the requested pass reads it. Null is allowed: that
        // pass gives every text setter null and, with both hidden flags read as false, shows every
        // section.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is inside both mask 6 and mask 7, so texts and visibility are both refreshed.
            mDirtyFlags |= 2L;
        }
        // notifyPropertyChanged tells registered property callbacks that BR.viewModel changed, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made through updateRegistration in executeBindings. Any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes during this pass trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The model is read once, so the whole pass works on a single instance even if
        // setViewModel runs meanwhile. That call sets bit 2 again and causes another pass.
        OrderSummaryViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 re-evaluates visibility. Texts need bit 2 or 4 (mask 6).
        long viewModelFlags = dirtyFlags & 7L;
        ObservableBoolean shippingHiddenFlag = null;
        String subtotal = null;
        String title;
        boolean billingShown;
        boolean shippingVisible;
        String billingNote;
        String shippingCost;
        String shippingPhone;
        String shippingCountry;
        String shippingName;
        String billingStreet;
        String billingCountry;
        String taxes;
        String billingCity;
        String billingName;
        String discount;
        String carrier;
        String shippingStreet;
        String shippingCity;
        String total;

        // Example: the constructor's invalidateAll leaves 4. Both 4 & 7 and 4 & 6 are nonzero, so
        // with a model set every getter is read and every block below runs.
        if (viewModelFlags != 0L) {
            // When only bit 1 is set, from a shippingHidden toggle, these locals stay null. They
            // are not applied, because the text setters below use the same mask 6 and the views
            // keep their text.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                title = viewModel.getTitle();
                subtotal = viewModel.getSubtotal();
                shippingCost = viewModel.getShippingCost();
                shippingPhone = viewModel.getShippingPhone();
                shippingCountry = viewModel.getShippingCountry();
                shippingName = viewModel.getShippingName();
                billingStreet = viewModel.getBillingStreet();
                billingCountry = viewModel.getBillingCountry();
                taxes = viewModel.getTaxes();
                billingCity = viewModel.getBillingCity();
                billingName = viewModel.getBillingName();
                discount = viewModel.getDiscount();
                total = viewModel.getTotal();
                carrier = viewModel.getCarrier();
                shippingStreet = viewModel.getShippingStreet();
                shippingCity = viewModel.getShippingCity();
            } else {
                title = null;
                subtotal = null;
                shippingCost = null;
                shippingPhone = null;
                shippingCountry = null;
                shippingName = null;
                billingStreet = null;
                billingCountry = null;
                taxes = null;
                billingCity = null;
                billingName = null;
                discount = null;
                total = null;
                carrier = null;
                shippingStreet = null;
                shippingCity = null;
            }

            boolean billingHidden;
            // shippingHidden is observed and re-registered on every pass. billingHidden is a plain
            // getter read only here.
            if (viewModel != null) {
                // The ObservableBoolean object is kept, not just its value, so updateRegistration
                // below can listen to it.
                shippingHiddenFlag = viewModel.shippingHidden;
                billingHidden = viewModel.isBillingHidden();
            } else {
                billingHidden = false;
            }

            // Registering null drops the slot 0 listener, so a replaced model's flag stops marking
            // this binding dirty.
            updateRegistration(0, shippingHiddenFlag);
            boolean shippingHidden;
            if (shippingHiddenFlag != null) {
                shippingHidden = shippingHiddenFlag.get();
            } else {
                shippingHidden = false;
            }

            if (viewModelFlags != 0L) {
                // This records the shippingHidden branch in the local copy as bit 64 when hidden
                // and 32 when shown. mDirtyFlags is not changed.
                dirtyFlags |= shippingHidden ? 64L : 32L;
            }

            billingShown = !billingHidden;
            if ((dirtyFlags & 7L) != 0L) {
                // In the same way, bit 16 marks billing shown and bit 8 marks it hidden, in the
                // local copy only.
                dirtyFlags |= billingShown ? 16L : 8L;
            }

            shippingVisible = !shippingHidden;
            // Picks one of two string resources by shippingHidden. With a null model the flag is
            // false.
            billingNote = billingNoteText.getResources().getString(shippingHidden ? R.string.billing_same_note : R.string.billing_address_note);
        } else {
            // Reached when no bit of 7 is set. Every block below also needs one of those bits, so
            // these nulls and falses never reach a view.
            shippingCost = null;
            shippingPhone = null;
            title = null;
            shippingCountry = null;
            shippingName = null;
            billingStreet = null;
            billingCountry = null;
            taxes = null;
            billingCity = null;
            billingName = null;
            discount = null;
            total = null;
            carrier = null;
            shippingStreet = null;
            shippingCity = null;
            billingNote = null;
            billingShown = false;
            shippingVisible = false;
        }

        // Example: billingHidden false and shippingHidden true give billingShown true and
        // shippingVisible false, so billingVisible is false.
        long visibilityFlags = 7L & dirtyFlags;
        // The billing section is shown only when neither it nor the shipping section is hidden
        boolean billingVisible = visibilityFlags != 0L ? billingShown ? shippingVisible : false : false;

        // Runs only on a full refresh: both click listeners are attached and totalText is forced
        // visible.
        if ((dirtyFlags & 4L) != 0L) {
            // This stays out of the setViewModel path (bit 2), so listeners are attached once per
            // full refresh rather than on every model change.
            this.confirmLayout.setOnClickListener(mCallbackTwo);
            this.headerActionText.setOnClickListener(mCallbackOne);
            // No other line in this class changes totalText's visibility.
            BindingUtils.setViewVisible(this.totalText, true);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // When bit 2 arrives with a null model, each of these setters receives null.
            TextViewBindingAdapter.setText(this.billingCountryText, billingCountry);
            TextViewBindingAdapter.setText(this.billingStreetText, billingStreet);
            TextViewBindingAdapter.setText(this.billingNameText, billingName);
            TextViewBindingAdapter.setText(this.billingCityText, billingCity);
            // The same total string fills both the header total and the footer totalText.
            TextViewBindingAdapter.setText(this.headerTotalText, total);
            TextViewBindingAdapter.setText(this.subtotalText, subtotal);
            TextViewBindingAdapter.setText(this.shippingCostText, shippingCost);
            TextViewBindingAdapter.setText(this.carrierText, carrier);
            TextViewBindingAdapter.setText(this.taxesText, taxes);
            TextViewBindingAdapter.setText(this.discountText, discount);
            TextViewBindingAdapter.setText(this.shippingPhoneText, shippingPhone);
            TextViewBindingAdapter.setText(this.shippingCityText, shippingCity);
            TextViewBindingAdapter.setText(this.shippingStreetText, shippingStreet);
            TextViewBindingAdapter.setText(this.shippingCountryText, shippingCountry);
            TextViewBindingAdapter.setText(this.shippingNameText, shippingName);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.totalText, total);
        }

        // Runs on any of bits 1, 2 or 4. Toggling shippingHidden therefore updates the note and
        // sections without touching the texts.
        if (visibilityFlags != 0L) {
            // billingNote is always computed when this block runs, because both depend on mask 7.
            TextViewBindingAdapter.setText(this.billingNoteText, billingNote);
            BindingUtils.setViewVisible(mboundView11, billingVisible);
            BindingUtils.setViewVisible(mboundView17, shippingVisible);
            BindingUtils.setViewVisible(mboundView5, shippingVisible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment discards pending bits 1 and 2, which loses nothing because bit 4
            // passes every mask they do and also reattaches the listeners.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is checked under the same lock that executeBindings uses to clear the flags.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. A non-null value of another type throws
        // ClassCastException at the cast, and false tells the caller the id is not a variable of
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((OrderSummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
