/*
 * Shows product combinations held by GenericListAdapter as rows whose quantity can be changed, and
 * passes each change on to the activity's presenter. Each bound row gets a QuantityPresenter with
 * this adapter as its listener, so count changes come back through onCountChanged.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

public class QuantityAdapter extends GenericListAdapter<ProductCombination> implements QuantityPresenter.QuantityListener {

    private BaseActivity context;

    class QuantityViewHolder extends RecyclerView.ViewHolder {
        private QuantityBinding binding;

        public QuantityViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public QuantityBinding getBinding() {
            return binding;
        }
    }

    public QuantityAdapter(BaseActivity context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is not read.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pack_product, parent, false);

        return new QuantityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuantityViewHolder iHolder;
        ProductCombination combination;

        iHolder = (QuantityViewHolder)holder;
        combination = getItem(position);

        // A null combination leaves the row without a presenter.
        if (combination != null) {
            iHolder.getBinding().setPresenter(new QuantityPresenter(context, QuantityAdapter.this, combination));
            iHolder.getBinding().executePendingBindings();
        }
    }

    /**
     * Forwards a changed amount to the activity
     *
     * @param adapterPosition Position in the adapter
     * @param count           Amount of products
     */
    @Override
    public void onCountChanged(int adapterPosition, int count) {
        // Only the adapter position and the new count are passed on, not the combination, so the
        // receiver identifies the row by its position alone.
        context.getPresenter().updateQuantity(adapterPosition, count);
    }
}
