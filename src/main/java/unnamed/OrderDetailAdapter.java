/*
 * Lists the articles of an order followed by the cart rules applied to it, all with one row
 * layout. The two RealmLists passed to the constructor are kept and sized on each call, so row
 * positions track their current contents. bindViewHolder picks the list from the position and
 * wraps the entry in an OrderDetailPresenter, with null for the other kind.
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

public class OrderDetailAdapter extends RecyclerView.Adapter implements OrderDetailPresenter.OrderDetailListener {
    private final BaseActivity context;
    private final RealmList<OrderDetail> orderDetails;
    private final RealmList<CartRule> cartRules;

    public OrderDetailAdapter(BaseActivity context, RealmList<OrderDetail> orderDetails,
                              RealmList<CartRule> cartRules) {
        super();
        this.context = context;
        this.orderDetails = orderDetails;
        this.cartRules = cartRules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderDetailViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // Order details take the first positions and cart rules the rest: 2 details and 1 rule
        // make 3 rows.
        return orderDetails.size() + cartRules.size();
    }

    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        private OrderDetailBinding binding;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        OrderDetailBinding getBinding() {
            return binding;
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A OrderDetailViewHolder to be used on a RecyclerView
     */
    public OrderDetailViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row uses this layout, whatever viewType is.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_detail_article, parent, false);

        return new OrderDetailViewHolder(v);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(OrderDetailViewHolder holder, int position) {

        // Order detail section
        if(position < orderDetails.size()) {
            OrderDetail orderDetail = orderDetails.get(position);

            // A null entry is skipped, and the row's binding is left as it was.
            if (orderDetail == null)
                return;

            // Passes the detail and null for the rule; the rule branch below swaps them.
            holder.getBinding().setPresenter(new OrderDetailPresenter(context, orderDetail, null, OrderDetailAdapter.this));
            holder.getBinding().executePendingBindings();

            // Otherwise cart rule
        } else {
            // The rule index is the position minus the detail count: with 2 details, position 2
            // reads rule 0.
            CartRule cartRule = cartRules.get(position - orderDetails.size());

            if (cartRule == null)
                return;

            holder.getBinding().setPresenter(new OrderDetailPresenter(context, null, cartRule, OrderDetailAdapter.this));
            holder.getBinding().executePendingBindings();
        }
    }
}
