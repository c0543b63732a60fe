/*
 * Binds the product detail layout to a ProductDetailViewModel. The constructor maps 25 views,
 * passes the seven id'd ones to the base class, builds six PositionClickListener objects and calls
 * invalidateAll. executeBindings attaches those listeners only on a full invalidation. When a
 * model is set, it then registers the model's ten observable fields and writes texts, checked
 * states and visibility, gating product getters on getProduct. Clicks come back through
 * onItemClick with the listener's source id, which routes them to view model actions. mDirtyFlags
 * is shared between setters, field callbacks and the pass under synchronized(this).
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Implementing ClickCallback lets one method serve all six listeners, told apart by the id each
 * was built with.
 */
public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id'd views land in slots 1, 2, 10, 16, 19, 21 and 23 of the 25-slot array; every other
        // slot comes from a binding tag, hence the setTag(null) calls below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image_pager, 2);
        sViewsWithIds.put(R.id.quantity_spinner, 10);
        sViewsWithIds.put(R.id.info_button, 16);
        sViewsWithIds.put(R.id.discount_list, 19);
        sViewsWithIds.put(R.id.pack_list, 21);
        sViewsWithIds.put(R.id.related_list, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final Button mboundView11;
    @NonNull
    private final CheckBox mboundView12;
    @NonNull
    private final CheckBox mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final ProgressBar mboundView24;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The ten observed slots passed to the base class must match the ten updateRegistration calls
     * in executeBindings, in the order listed.
     */
    private ActivityProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // observed: 0 isLoading, 1 inWishlist, 2 availabilityTitle, 3 availabilityColor,
        // 4 attributesDescription, 5 hasRelatedProducts, 6 hasProductsInPack, 7 hasQuantityDiscounts,
        // 8 notifyWhenAvailable, 9 hasManufacturer
        super(bindingComponent, root, 10
            , (StyleableToolbar) bindings[1]
            , (ViewPager) bindings[2]
            , (Spinner) bindings[10]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[23]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (ProgressBar) bindings[24];
        this.mboundView24.setTag(null);
        // Source ids map to views in executeBindings: 1 is the attribute row mboundView8, 2 the
        // button mboundView11, 3 and 4 the two check boxes, 5 mboundView15 and 6 mboundView17.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation, the only state in which executeBindings attaches the
            // click listeners; setViewModel sets 0x1, so a model change does not reattach them.
            mDirtyFlags = 0x2L;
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
        // Only the viewModel variable is accepted; any other id is left alone and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this binding of the new model before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Any observed field of the view model rebinds the screen.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The field id is ignored and true is returned, so the base class schedules a rebind.
        return true;
    }

    /**
     * The product's own values are read only once the view model holds a product.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving during the pass sets a fresh
            // bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView8.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback2);
            this.mboundView12.setOnClickListener(mCallback3);
            this.mboundView13.setOnClickListener(mCallback4);
            this.mboundView15.setOnClickListener(mCallback5);
            this.mboundView17.setOnClickListener(mCallback6);
        }
        // With no model the pass ends after the listeners, leaving texts, visibility and
        // registrations as they were.
        if (viewModel == null) {
            return;
        }
        // Slots 0 to 9 follow the constructor's list; a change in any of them comes back through
        // onFieldChange.
        updateRegistration(0, viewModel.isLoading);
        updateRegistration(1, viewModel.inWishlist);
        updateRegistration(2, viewModel.availabilityTitle);
        updateRegistration(3, viewModel.availabilityColor);
        updateRegistration(4, viewModel.attributesDescription);
        updateRegistration(5, viewModel.hasRelatedProducts);
        updateRegistration(6, viewModel.hasProductsInPack);
        updateRegistration(7, viewModel.hasQuantityDiscounts);
        updateRegistration(8, viewModel.notifyWhenAvailable);
        updateRegistration(9, viewModel.hasManufacturer);
        // Example: before a product loads, hasProduct is false, so name, manufacturer, prices,
        // description and manufacturer name get null text and the wishlist box and reviews link
        // are hidden, while availability and attribute text still show their observable values.
        boolean hasProduct = viewModel.getProduct() != null;
        BindingUtils.setViewVisible(this.mboundView24, viewModel.isLoading.get());
        TextViewBindingAdapter.setText(this.mboundView3, hasProduct ? viewModel.getProductName() : null);
        TextViewBindingAdapter.setText(this.mboundView4, hasProduct ? viewModel.getManufacturer() : null);
        BindingUtils.setViewVisible(this.mboundView4, hasProduct && viewModel.hasEan());
        TextViewBindingAdapter.setText(this.mboundView5, hasProduct ? viewModel.getSalePriceText() : null);
        TextViewBindingAdapter.setText(this.mboundView6, hasProduct ? viewModel.getRegularPriceText() : null);
        // Strike-through is applied on every pass; whether the crossed-out regular price shows at
        // all depends on hasDiscount.
        BindingUtils.setStrikeThrough(this.mboundView6, true);
        BindingUtils.setViewVisible(this.mboundView6, hasProduct && viewModel.hasDiscount());
        TextViewBindingAdapter.setText(this.mboundView7, viewModel.availabilityTitle.get());
        BindingUtils.setTextColorFromHex(this.mboundView7, viewModel.availabilityColor.get());
        BindingUtils.setViewVisible(this.mboundView8, hasProduct && viewModel.hasAttributes());
        TextViewBindingAdapter.setText(this.mboundView9, viewModel.attributesDescription.get());
        // The buy button and the notify box use isPurchasable and isSoldOut, which are not gated
        // on hasProduct.
        BindingUtils.setViewVisible(this.mboundView11, viewModel.isPurchasable());
        // Check boxes take their checked state from the observable fields on every pass, so a box
        // reflects the model rather than the last tap.
        this.mboundView12.setChecked(viewModel.inWishlist.get());
        BindingUtils.setViewVisible(this.mboundView12, hasProduct);
        this.mboundView13.setChecked(viewModel.notifyWhenAvailable.get());
        BindingUtils.setViewVisible(this.mboundView13, viewModel.isSoldOut());
        TextViewBindingAdapter.setText(this.mboundView14, hasProduct ? viewModel.getDescriptionHtml() : null);
        TextViewBindingAdapter.setText(this.mboundView15, hasProduct ? viewModel.getManufacturerName() : null);
        // All three must hold: with hasManufacturer true but no manufacturer name, the link stays
        // hidden.
        BindingUtils.setViewVisible(this.mboundView15, viewModel.hasManufacturer.get() && hasProduct && viewModel.hasManufacturerName());
        BindingUtils.setViewVisible(this.mboundView17, hasProduct);
        BindingUtils.setViewVisible(this.mboundView18, viewModel.hasQuantityDiscounts.get());
        BindingUtils.setViewVisible(this.mboundView20, viewModel.hasProductsInPack.get());
        // The pack header and list share one flag, as do the related header and list below.
        BindingUtils.setViewVisible(this.packList, viewModel.hasProductsInPack.get());
        BindingUtils.setViewVisible(this.mboundView22, viewModel.hasRelatedProducts.get());
        BindingUtils.setViewVisible(this.relatedList, viewModel.hasRelatedProducts.get());
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        ProductDetailViewModel viewModel = this.viewModel;
        // All six clicks are ignored until a product is loaded.
        if (viewModel == null || viewModel.getProduct() == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.openAttributeScreen();
                break;
            case 2:
                viewModel.addToCart();
                break;
            case 3:
                // the box shows the stored state, not the tap
                this.mboundView12.setChecked(viewModel.inWishlist.get());
                viewModel.onWishlistClick();
                break;
            case 4:
                // As with the wishlist box, the notify box is reset to notifyWhenAvailable before
                // onNotifyClick; it only changes when a later pass reads a new value.
                this.mboundView13.setChecked(viewModel.notifyWhenAvailable.get());
                viewModel.onNotifyClick();
                break;
            case 5:
                viewModel.openManufacturer();
                break;
            // Source id 6, the mboundView17 link, and any other id open the reviews.
            default:
                viewModel.openReviews();
        }
    }
}
