/*
 * Shows history items held by GenericListAdapter, binding each row to a HistoryItemPresenter.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

public class HistoryAdapter extends GenericListAdapter<HistoryItem> {

    private BaseActivity context;

    public HistoryAdapter(BaseActivity context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder hHolder;
        HistoryItem historyItem;

        hHolder = (HistoryViewHolder)holder;
        historyItem = getItem(position);

        if (historyItem != null) {
            // The last argument is true for every row except the last: with 4 items, positions 0
            // to 2 get true and position 3 gets false. Because it depends on getItemCount, the
            // former last row keeps its old value until it is bound again.
            hHolder.getBinding().setPresenter(new HistoryItemPresenter(context, historyItem, (!(
                    position == getItemCount() - 1))));
            hHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is used whatever viewType is.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_discount, parent, false);

        return new HistoryViewHolder(v);
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private HistoryItemBinding binding;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public HistoryItemBinding getBinding() {
            return binding;
        }
    }
}
