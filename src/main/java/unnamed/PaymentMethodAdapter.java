package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;

import io.realm.OrderedRealmCollection;

/**
 * A payment-method list backed by a Realm collection. It remembers the selected method id and
 * marks the matching row when binding.
 */
public class PaymentMethodAdapter extends RealmListAdapter implements PaymentMethodViewModel.PaymentMethodSelectListener {

    private PaymentMethodCallback listener;
    /**
     * Stays at 0 until a method is selected. A row is marked only when its id equals this value.
     */
    private int idPaymentMethodSelected;

    public interface PaymentMethodCallback {
        void onPaymentMethodSelected(int paymentMethodId);
    }

    public PaymentMethodAdapter(PaymentMethodCallback listener,
                                OrderedRealmCollection<PaymentModule> data, boolean autoUpdate) {
        super(data, autoUpdate);
        this.listener = listener;
    }

    private void setSelectedId(int id) {
        idPaymentMethodSelected = id;
    }

    public int getSelectedId() {
        return idPaymentMethodSelected;
    }


    class PaymentViewHolder extends RecyclerView.ViewHolder {
        private PaymentMethodBinding binding;

        PaymentViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        PaymentMethodBinding getBinding() {
            return binding;
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A PaymentViewHolder to be used on a RecyclerView
     */
    public PaymentViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_method, parent, false);

        return new PaymentViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PaymentViewHolder)holder, position);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(PaymentViewHolder holder, int position) {

        // With no data, nothing is bound.
        if (getData() == null)
            return;

        // The cast assumes the collection holds only PaymentModule items.
        PaymentModule paymentModule = (PaymentModule) getData().get(position);

        holder.getBinding().setViewModel(new PaymentMethodViewModel(paymentModule, PaymentMethodAdapter.this));
        // Bindings are applied before the selection is read back from the view model.
        holder.getBinding().executePendingBindings();

        // Mark paymentModule as selected
        if (holder.getBinding().getViewModel().getPaymentMethodId() == idPaymentMethodSelected)
            holder.getBinding().getViewModel().setSelected(true);
    }

    /**
     * Select a payment module
     *
     * @param paymentModule PaymentModule instance
     */
    @Override
    public void onPaymentMethodSelected(PaymentModule paymentModule) {
        // A null module changes nothing and does not notify the listener.
        if (paymentModule != null) {
            setSelectedId(paymentModule.fetchId());
            // Every row is rebound so the previously marked method gets a fresh, unmarked view
            // model. The listener is called with no null check.
            notifyDataSetChanged();
            listener.onPaymentMethodSelected(idPaymentMethodSelected);
        }
    }
}
