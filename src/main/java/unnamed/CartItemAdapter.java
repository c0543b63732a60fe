/*
 * Lists cart products followed by cart rules, drawing both with one row layout. The adapter keeps
 * the two RealmLists it is given and reads their sizes on each call, so positions follow the
 * lists' current contents. bindViewHolder maps a position to one list or the other and hands the
 * entry to a CartItemPresenter, passing null for the other kind.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import io.realm.RealmList;

public class CartItemAdapter extends RecyclerView.Adapter implements CartItemPresenter
        .CartItemListener {

    private final BaseActivity context;
    private final RealmList<CartProduct> cartProducts;
    private final RealmList<CartRule> cartRules;

    public CartItemAdapter(BaseActivity context, RealmList<CartProduct> cartProducts,
                           RealmList<CartRule> cartRules) {
        super();
        this.context = context;
        this.cartProducts = cartProducts;
        this.cartRules = cartRules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CartItemViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // Products come first and rules after them: 3 products and 2 rules give 5 rows.
        return cartProducts.size() + cartRules.size();
    }

    public static class CartItemViewHolder extends RecyclerView.ViewHolder {
        private CartItemBinding binding;

        public CartItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public CartItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A CartItemViewHolder to be used on a RecyclerView
     */
    public CartItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row uses the same layout.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_summary_article, parent, false);

        return new CartItemViewHolder(v);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(CartItemViewHolder holder, int position) {

        // Cart product section
        if(position < cartProducts.size()) {
            CartProduct cartProduct = cartProducts.get(position);

            // A null entry returns without giving the row a new presenter.
            if (cartProduct == null)
                return;

            // The presenter gets the product and null for the rule; the rule branch below does the
            // reverse.
            holder.getBinding().setPresenter(new CartItemPresenter(context, cartProduct, null, CartItemAdapter.this));
            holder.getBinding().executePendingBindings();

        // Otherwise cart rule
        } else {
            // Positions past the products are shifted down by the product count: with 3 products,
            // position 4 reads rule index 1.
            CartRule cartRule = cartRules.get(position - cartProducts.size());

            if (cartRule == null)
                return;

            holder.getBinding().setPresenter(new CartItemPresenter(context, null, cartRule, CartItemAdapter.this));
            holder.getBinding().executePendingBindings();
        }
    }
}
