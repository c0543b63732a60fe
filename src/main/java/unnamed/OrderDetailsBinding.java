/*
 * Binds an order detail layout to an OrderDetailsViewModel: billing and shipping addresses,
 * subtotal, shipping cost, taxes, discount, total, carrier, date, reference, note, a coloured
 * status row and an action row. Nothing is observed, so only two dirty bits exist: 1 when
 * setViewModel replaces the model and 2 for a full rebind. Whenever either bit is set,
 * executeBindings reads every getter of the model and of its Order in one pass and pushes the
 * values to the views. Later changes inside the model appear only after setViewModel or
 * invalidateAll is called again. Clicks on the action row arrive in onItemClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class OrderDetailsBinding extends DetailBindingBase implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static  {
        // Views reached only by id map to binding indices 26 to 35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.progressBar, 27);
        sViewsWithIds.put(R.id.scrollView, 28);
        sViewsWithIds.put(R.id.reference_title, 29);
        sViewsWithIds.put(R.id.address_title, 30);
        sViewsWithIds.put(R.id.products_list, 31);
        sViewsWithIds.put(R.id.cart_title, 32);
        sViewsWithIds.put(R.id.date_title, 33);
        sViewsWithIds.put(R.id.notes_title, 34);
        sViewsWithIds.put(R.id.total_footer, 35);
    }

    private final LinearLayout mboundView0;
    /**
     * These have no base-class field. mboundView13 follows the billing flag, while mboundView7 and
     * mboundView18 both follow the shipping flag.
     */
    private final LinearLayout mboundView13;
    private final LinearLayout mboundView18;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView7;
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 means a view model was set and bit 2 means a full rebind. The field starts as all
     * ones, then the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // 36 is the bindings array size, covering indices 0 to 35.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 36, sIncludes, sViewsWithIds));
    }

    private OrderDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots are passed, in line with onFieldChange never handling a change.
        // Each cast must match the view type found at that index, or construction fails with a
        // ClassCastException.
        super(
                bindingComponent, view, 0,
                (TextView) bindings[30],
                (TextView) bindings[17],
                (TextView) bindings[15],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[32],
                (TextView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[33],
                (TextView) bindings[24],
                (TextView) bindings[34],
                (RecyclerView) bindings[31],
                (TextView) bindings[23],
                (TextView) bindings[22],
                (ColoredPrimaryProgressBar) bindings[27],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[29],
                (ScrollView) bindings[28],
                (TextView) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (LinearLayout) bindings[1],
                (TextView) bindings[2],
                (StyleableToolbar) bindings[26],
                (TextView) bindings[25],
                (TextView) bindings[35],
                (LinearLayout) bindings[4]);
        // Clears the lookup tags that mapBindings used to find each bound view before setRootTag
        // tags the root.
        this.billingCountryText.setTag(null);
        this.billingStreetText.setTag(null);
        this.billingNameText.setTag(null);
        this.billingCityText.setTag(null);
        this.subtotalText.setTag(null);
        this.shippingCostText.setTag(null);
        this.carrierText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.totalText.setTag(null);
        this.taxesText.setTag(null);
        this.discountText.setTag(null);
        this.referenceText.setTag(null);
        this.dateText.setTag(null);
        this.shippingPhoneText.setTag(null);
        this.shippingCityText.setTag(null);
        this.shippingStreetText.setTag(null);
        this.shippingCountryText.setTag(null);
        this.shippingNameText.setTag(null);
        this.statusLayout.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(view);
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        OrderDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onActionClick();
        }
    }

    @Override
    public void setViewModel(OrderDetailsViewModel viewModel) {
        // Bit 1 alone is enough to re-read all values, because viewModelFlags tests bits 1 and 2
        // together.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock lets a setViewModel during this pass set a
        // fresh bit and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderDetailsViewModel viewModel = this.viewModel;
        // Nonzero when the model changed or a full rebind is due; all values are then read and
        // applied together.
        long viewModelFlags = 3L & dirtyFlags;
        boolean billingHidden = false;
        String billingCountry;
        int statusColor;
        String note;
        String shippingPhone;
        String shippingCountry;
        String shippingName;
        String date;
        String status;
        boolean shippingVisible;
        String shippingCity;
        String discount;
        String carrier;
        String shippingStreet;
        boolean actionVisible;
        boolean statusVisible;
        String reference;
        String subtotal;
        boolean billingVisible;
        String shippingCost;
        String billingStreet;
        String taxes;
        String billingCity;
        String billingName;
        String total;
        if (viewModelFlags != 0L) {
            Order order;
            boolean shippingHidden;
            // Each getter is read once per pass. The views keep these values until the next
            // rebind, since nothing here listens for model changes.
            if (viewModel != null) {
                subtotal = viewModel.getSubtotal();
                shippingCost = viewModel.getShippingCost();
                shippingPhone = viewModel.getShippingPhone();
                shippingCountry = viewModel.getShippingCountry();
                shippingName = viewModel.getShippingName();
                date = viewModel.getDate();
                billingStreet = viewModel.getBillingStreet();
                order = viewModel.getOrder();
                shippingHidden = viewModel.isShippingHidden();
                billingCountry = viewModel.getBillingCountry();
                taxes = viewModel.getTaxes();
                actionVisible = viewModel.isActionVisible();
                billingCity = viewModel.getBillingCity();
                billingName = viewModel.getBillingName();
                discount = viewModel.getDiscount();
                carrier = viewModel.getCarrier();
                shippingStreet = viewModel.getShippingStreet();
                billingHidden = viewModel.isBillingHidden();
                statusColor = viewModel.getStatusColor();
                statusVisible = viewModel.isStatusVisible();
                shippingCity = viewModel.getShippingCity();
            } else {
                subtotal = null;
                shippingCost = null;
                shippingPhone = null;
                shippingCountry = null;
                shippingName = null;
                date = null;
                billingStreet = null;
                order = null;
                billingCountry = null;
                taxes = null;
                shippingCity = null;
                billingCity = null;
                billingName = null;
                discount = null;
                carrier = null;
                shippingStreet = null;
                shippingHidden = false;
                actionVisible = false;
                statusColor = 0;
                statusVisible = false;
            }
            // The note, reference, total paid and current state come from the Order; a null order
            // leaves those four views empty.
            if (order != null) {
                note = order.getNote();
                reference = order.getReference();
                total = order.getTotalPaid();
                status = order.getCurrentState();
            } else {
                note = null;
                status = null;
                reference = null;
                total = null;
            }
            // Visibility is the inverse of the model's hidden flags, so isShippingHidden true
            // hides both shipping sections.
            billingVisible = !billingHidden;
            shippingVisible = !shippingHidden;
        } else {
            // These defaults are never applied, because the setter block below uses the same
            // viewModelFlags test.
            billingStreet = null;
            total = null;
            taxes = null;
            billingName = null;
            billingCity = null;
            subtotal = null;
            shippingCost = null;
            carrier = null;
            discount = null;
            reference = null;
            date = null;
            shippingPhone = null;
            shippingCity = null;
            shippingStreet = null;
            shippingCountry = null;
            shippingName = null;
            status = null;
            note = null;
            billingCountry = null;
            shippingVisible = false;
            billingVisible = false;
            statusColor = 0;
            statusVisible = false;
            actionVisible = false;
        }

        if (viewModelFlags != 0L) {
            TextViewBindingAdapter.setText(this.billingCountryText, billingCountry);
            TextViewBindingAdapter.setText(this.billingStreetText, billingStreet);
            TextViewBindingAdapter.setText(this.billingNameText, billingName);
            TextViewBindingAdapter.setText(this.billingCityText, billingCity);
            TextViewBindingAdapter.setText(this.subtotalText, subtotal);
            TextViewBindingAdapter.setText(this.shippingCostText, shippingCost);
            TextViewBindingAdapter.setText(this.carrierText, carrier);
            // The billing section follows billingVisible, and both shipping sections share
            // shippingVisible.
            BindingUtils.setViewVisible(this.mboundView13, billingVisible);
            BindingUtils.setViewVisible(this.mboundView18, shippingVisible);
            BindingUtils.setViewVisible(this.mboundView7, shippingVisible);
            TextViewBindingAdapter.setText(this.totalText, total);
            TextViewBindingAdapter.setText(this.taxesText, taxes);
            TextViewBindingAdapter.setText(this.discountText, discount);
            TextViewBindingAdapter.setText(this.referenceText, reference);
            TextViewBindingAdapter.setText(this.dateText, date);
            TextViewBindingAdapter.setText(this.shippingPhoneText, shippingPhone);
            TextViewBindingAdapter.setText(this.shippingCityText, shippingCity);
            TextViewBindingAdapter.setText(this.shippingStreetText, shippingStreet);
            TextViewBindingAdapter.setText(this.shippingCountryText, shippingCountry);
            TextViewBindingAdapter.setText(this.shippingNameText, shippingName);
            // The colour int becomes a ColorDrawable background; for example, 0 is fully
            // transparent ARGB, giving no visible fill.
            ViewBindingAdapter.setBackground(this.statusLayout, Converters.convertColorToDrawable(statusColor));
            BindingUtils.setViewVisible(this.statusLayout, statusVisible);
            TextViewBindingAdapter.setText(this.statusText, status);
            TextViewBindingAdapter.setText(this.noteText, note);
            BindingUtils.setViewVisible(this.actionLayout, actionVisible);
        }

        // Runs only on a full rebind: the note view is forced visible and the action row gets its
        // click listener. A later setViewModel alone does not repeat this.
        if ((dirtyFlags & 2L) != 0L) {
            BindingUtils.setViewVisible(this.noteText, true);
            this.actionLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2. Because viewModelFlags masks with 3, this also re-reads every model
            // value.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((OrderDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
