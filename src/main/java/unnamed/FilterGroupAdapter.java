/*
 * Binds each FilterGroup of the adapter's Realm collection into an item_facet row. The row gets a
 * FacetHelper that wraps the activity and the result of the group's copy(). Every bind builds a
 * new FacetHelper.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.OrderedRealmCollection;
import com.cynenix.mrshop.R;

public class FilterGroupAdapter extends RealmListAdapter {

    private BaseActivity activity;

    public FilterGroupAdapter(BaseActivity activity, OrderedRealmCollection<FilterGroup> data, boolean autoUpdate) {
        super(data, autoUpdate);

        this.activity = activity;
    }

    // Inflate the item layout
    public FilterGroupViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_facet, parent, false);
        // Return a new holder instance
        return new FilterGroupViewHolder(view);
    }

    public void bindItem(FilterGroupViewHolder viewHolder, final int position) {
        // With no data the row is left unchanged.
        if (getData() == null)
            return;

        final FilterGroup filterGroup = (FilterGroup) getData().get(position);
        // Null entries are skipped, so a recycled row keeps showing its previous group.
        if (filterGroup != null) {
            // get the items binding
            viewHolder.getBinding().setViewModel(new FacetHelper(activity, filterGroup.copy()));
            // notify changes
            viewHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((FilterGroupViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    // Provide a direct reference to each of the views within an item
    class FilterGroupViewHolder extends RecyclerView.ViewHolder {
        private FilterGroupBinding binding;

        FilterGroupViewHolder(View itemView) {
            super(itemView);

            // bindItem uses this binding without a null check, so item_facet must be a
            // data-binding layout that produces FilterGroupBinding.
            binding = DataBindingUtil.bind(itemView);
        }

        FilterGroupBinding getBinding() {
            return binding;
        }
    }
}
