/*
 * Shows a shopping cart as one mixed list of products, discount rules and a totals row, each with
 * its own layout and presenter. Callers fill it through addItem and empty it with clear.
 * getItemViewType picks a type from each item's class, createHolder inflates the matching layout,
 * CartViewHolder binds only that layout, and bindViewHolder sets the presenter. Presenters report
 * back through the listener methods, which either ask for confirmation in a dialog or pass the
 * request on to the fragment or to the activity's presenter.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter implements CartProductItemPresenter.CartProductListener {
    /**
     * Holds CartProduct, CartRule and CartTotal objects in display order; an item's index in this
     * list is its adapter position.
     */
    private final ArrayList<Object> items;
    private final CartFragment fragment;
    private final BaseActivity context;
    /**
     * View type codes; getItemViewType, createHolder and the CartViewHolder constructor must all
     * agree on them.
     */
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_DISCOUNT = 2;
    private static final int TYPE_TOTAL_INFO = 3;

    public CartAdapter(CartFragment fragment, BaseActivity context) {
        super();
        items = new ArrayList<>();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in the same order as in bindViewHolder, so the holder built for a type
        // carries the binding that bindViewHolder reads.
        if(items.get(position) instanceof CartProduct)
            return TYPE_PRODUCT;
        else if(items.get(position) instanceof CartRule)
            return TYPE_DISCOUNT;
        else if(items.get(position) instanceof CartTotal)
            return TYPE_TOTAL_INFO;

        // Any other object falls back to the product layout, and bindViewHolder then sets nothing
        // on it because none of its branches match.
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CartViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        private CartBinding cartBinding;
        private CartDiscountBinding cartDiscountBinding;
        private CartTotalBinding cartTotalBinding;

        /**
         * Only the binding for the given type is created and the other two stay null, so callers
         * must use the getter that matches the view type.
         */
        CartViewHolder(View itemView, int type) {
            super(itemView);

            if(type == TYPE_PRODUCT) {
                cartBinding = DataBindingUtil.bind(itemView);
                // The spinner adapter is made once per holder and reused when the holder is
                // recycled; bindViewHolder only resets its range.
                cartBinding.quantitySpinner.setAdapter(new NumberRangeAdapter(itemView.getContext(),
                        R.layout.support_simple_spinner_dropdown_item));
            } else if(type == TYPE_DISCOUNT)
                cartDiscountBinding = DataBindingUtil.bind(itemView);
            else if(type == TYPE_TOTAL_INFO)
                cartTotalBinding = DataBindingUtil.bind(itemView);
        }

        CartBinding getCartBinding() {
            return cartBinding;
        }

        CartDiscountBinding getCartDiscountBinding() {
            return cartDiscountBinding;
        }

        CartTotalBinding getCartTotalBinding() {
            return cartTotalBinding;
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType Information to distinguish the items since they aren't all the same
     * @return A CartViewHolder to be used on a RecyclerView
     */
    public CartViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only the three cases below, so one of
        // them always sets v.
        View v = null;

        switch (viewType) {
            case TYPE_PRODUCT:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                v = inflater.inflate(R.layout.item_cart, parent, false);
                break;
            case TYPE_DISCOUNT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_discount,
                        parent, false);
                break;
            case TYPE_TOTAL_INFO:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_cart_total, parent, false);
                break;
        }

        return new CartViewHolder(v, viewType);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(CartViewHolder holder, int position) {

        Object item = items.get(position);

        if (item instanceof CartProduct) {
            CartProduct cartProduct = (CartProduct)item;

            // Binding the cart product
            holder.getCartBinding().setPresenter(new CartProductItemPresenter(context, cartProduct, null, CartAdapter.this));
            // Applies the presenter's values now rather than at the next frame, so the row is
            // measured with this item's data.
            holder.getCartBinding().executePendingBindings();

            // Change the spinner (quantity)
            NumberRangeAdapter adapter = (NumberRangeAdapter)holder.getCartBinding().
                    quantitySpinner.getAdapter();

            // Empties the reused spinner adapter before the new range is set, then
            // notifyDataSetChanged redraws it with this product's minimum and maximum quantity.
            adapter.clear();
            adapter.setMinimum(cartProduct.getMinimumQuantity());
            adapter.setMaximum(cartProduct.getMaximumQuantity());
            adapter.notifyDataSetChanged();
        } else if(item instanceof CartRule) {
            CartRule cartRule = (CartRule)item;

            // Binding the cart rule
            holder.getCartDiscountBinding().setPresenter(new CartProductItemPresenter(context, null,
                    cartRule, CartAdapter.this));
            holder.getCartDiscountBinding().executePendingBindings();
        } else if(item instanceof CartTotal) {
            CartTotal cartTotal = (CartTotal)item;

            // Binding the cart totals
            holder.getCartTotalBinding().setPresenter(new CartPriceItemPresenter(context, cartTotal));
            holder.getCartTotalBinding().executePendingBindings();
        }
    }

    /**
     * Every row goes away at once, so a full refresh is sent instead of per-position removals.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void removeProduct(CartProduct cartProduct) {
        // Removes without asking; the path that asks first is confirmRemoveProduct.
        context.getPresenter().removeProduct(cartProduct.getId());
    }

    @Override
    public void updateQuantity(CartProduct cartProduct, int quantitySelected) {
        // Quantity changes go to the fragment, not to the activity's presenter.
        fragment.updateQuantity(cartProduct, quantitySelected);
    }

    /**
     * Add a new item to the adapter
     * @param item element to add
     */
    public void addItem(Object item) {
        items.add(item);
        // The item is appended, so its position is the new size minus one: adding a third item
        // notifies position 2.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void removeCoupon(final String coupon) {

        // Asks first; only the yes button calls the fragment, and the no button has no listener,
        // so declining calls nothing here.
        new AlertDialogHelper.AlertDialogBuilder(context)
                .setMessage(context.getString(R.string.remove_voucher_confirm))
                .setNegativeButton(context.getString(R.string.no), null)
                .setPositiveButton(context.getString(R.string.yes), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // coupon is final so the anonymous listener can capture it.
                                fragment.removeCoupon(coupon);
                            }
                        })
                .show();

    }

    /**
     * Unlike removeProduct, shows a yes/no dialog; on yes it first informs
     * context.getCartManager() about the removal and then asks the fragment for quantity 0.
     */
    @Override
    public void confirmRemoveProduct(final CartProduct cartProduct) {
        // Show message asking for confirmation
        new AlertDialogHelper.AlertDialogBuilder(context)
                .setMessage(context.getString(R.string.remove_product_confirm))
                .setNegativeButton(context.getString(R.string.no), null)
                .setPositiveButton(context.getString(R.string.yes), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Change quantity to 0 so the product gets deleted
                                context.getCartManager().onProductRemoved(cartProduct.getId());
                                fragment.updateQuantity(cartProduct, 0);
                            }
                        })
                .show();
    }
}
