package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A paged order list. Its items and loading-row handling come from LoadMoreAdapter.
 */
public class OrderAdapter extends LoadMoreAdapter<Order>
        implements OrderItemViewModel.OrderItemListener {
    private final OrderListener listener;
    private final BaseActivity context;

    public interface OrderListener {
        void onOrderClicked(int id, String reference);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        OrderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        ViewDataBinding getBinding() {
            return binding;
        }
    }

    public OrderAdapter(BaseActivity context, OrderListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only non-null items are bound. The cast below expects the order layout inflated in
        // createHolder.
        Order order = items.get(position);
        OrderViewHolder orderHolder = (OrderViewHolder)holder;

        if(order != null) {
            LinearViewBinding linearViewBinding = (LinearViewBinding)orderHolder.getBinding();
            // Each bind creates a new view model, so a recycled row keeps nothing from the order
            // it showed before.
            linearViewBinding.setViewModel(new OrderItemViewModel(context, order, this));
            linearViewBinding.executePendingBindings();
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType Information to distinguish the items since they aren't all the same
     * @return An OrderViewHolder to be used on a RecyclerView
     */
    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        View v;

        // View type 2 is the loading row
        if (viewType != 2)
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order, parent, false);
        else
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressdialog_footer, parent, false);

        // Order rows and the loading row share one holder class. They differ only in the layout
        // inflated.
        return new OrderViewHolder(v);
    }

    /**
     * Proxies tap events on an order item to the user-defined listener
     *
     * @param id        Id of the tapped order
     * @param reference Reference of the tapped order
     */
    @Override
    public void onOrderTap(int id, String reference) {
        // The listener is called without a null check, so the constructor needs a non-null
        // listener.
        listener.onOrderClicked(id, reference);
    }
}
