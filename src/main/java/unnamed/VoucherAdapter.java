/*
 * Lists Voucher entries from a Realm collection as item_voucher rows. Each row is bound to a new
 * VoucherViewModel built with the activity and with this adapter as its click listener. When a row
 * reports a voucher string through onVoucherSelected, the adapter passes it unchanged to the
 * VoucherListener the caller gave.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.OrderedRealmCollection;

public class VoucherAdapter extends RealmListAdapter implements VoucherViewModel.VoucherClickListener {

    private final BaseActivity context;
    private final VoucherListener listener;

    public VoucherAdapter(BaseActivity activity, VoucherListener listener, OrderedRealmCollection<Voucher> data) {
        super(data, true, true);

        this.context = activity;
        this.listener = listener;
    }

    // Inflate the item layout
    public VoucherViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with the stored activity instead of the parent's context, so rows use the
        // activity's theme.
        View view = LayoutInflater.from(context).inflate(R.layout.item_voucher, parent, false);
        // Return a new holder instance
        return new VoucherViewHolder(view);
    }

    public void bindItem(VoucherViewHolder viewHolder, final int position) {
        if (getData() == null)
            return;

        final Voucher voucher = (Voucher) getData().get(position);
        // Null vouchers skip binding, so a recycled row keeps showing its earlier content.
        if (voucher != null) {
            // get the items binding
            viewHolder.getBinding().setViewModel(new VoucherViewModel(context, this, voucher));
            // notify changes
            viewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public void onVoucherSelected(String voucher) {
        // listener is not checked, so the constructor needs a non-null one or the first selection
        // throws NullPointerException.
        listener.onVoucherClick(voucher);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder comes from inflateViewHolder, so this cast holds.
        bindItem((VoucherViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    // Provide a direct reference to each of the views within an item
    class VoucherViewHolder extends RecyclerView.ViewHolder {
        private VoucherBinding binding;

        public VoucherViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        VoucherBinding getBinding() {
            return binding;
        }
    }

    /**
     * Receives the voucher string passed up by VoucherViewModel.
     */
    public interface VoucherListener {
        void onVoucherClick(String voucher);
    }
}
