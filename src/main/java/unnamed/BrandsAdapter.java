/*
 * Brand list adapter built on LoadMoreAdapter. View type 2 inflates the loading row and every
 * other type inflates the brand cell. onBindViewHolder skips null items, which stand for the
 * loading row, and binds each brand through a fresh BrandViewModel that carries the activity and
 * the click listener.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.R;

/**
 * Brand grid with a trailing loading row; a tap on a brand goes to the listener.
 */
public class BrandsAdapter extends LoadMoreAdapter<BrandItem> {

    private final BaseActivity context;
    private final BrandViewModel.BrandClickListener listener;

    public BrandsAdapter(BaseActivity context, BrandViewModel.BrandClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 2 ? R.layout.item_product_loading : R.layout.item_brand, parent, false);
        // A plain anonymous holder, since the views are reached through the binding and not
        // through holder fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandItem brand = items.get(position);
        // The loading row has nothing to bind.
        if (brand != null) {
            // Returns the binding already attached to a recycled view, or creates one when none
            // exists.
            BrandListBinding binding = DataBindingUtil.bind(holder.itemView);
            binding.setViewModel(new BrandViewModel(context, listener, brand));
            // Writes the new brand's values right away, before the row is drawn, so the cell never
            // shows the previous brand.
            binding.executePendingBindings();
        }
    }
}
