/*
 * Binds FilterItem rows from the adapter's Realm collection, giving each row a new
 * FilterItemViewModel with this adapter as its FilterListener. A filter change shows a progress
 * dialog. The adapter registers on EventBus when it is built, and it waits for the
 * PRODUCTS_UPDATE_FINISHED event to dismiss that dialog and to tell the activity when the update
 * failed. openFilters hands the adapter to the activity's applyFilters.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.filters.view.FiltersActivity;

import io.realm.OrderedRealmCollection;
import com.cynenix.mrshop.R;

public class FilterAdapter extends RealmListAdapter implements FilterItemViewModel.FilterListener {

    private FiltersActivity activity;
    private ProgressDialog dialog;

    public FilterAdapter(FiltersActivity activity, OrderedRealmCollection<FilterItem> data, boolean autoUpdate) {
        super(data, autoUpdate);

        this.activity = activity;

        // This registration is what routes PRODUCTS_UPDATE_FINISHED events to
        // onProductsUpdatedFinished.
        EventBus.getInstance().register(this);
    }

    // Inflate the item layout
    public FilterViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        // Return a new holder instance
        return new FilterViewHolder(view);
    }

    @Override
    public void onFilterChanged() {
        // The dialog is kept in a field so the finished event can dismiss it; a second change
        // before that event replaces the stored reference.
        dialog = DialogFactory.showProgressDialog(activity);
    }

    public void bindItem(FilterViewHolder viewHolder, final int position) {
        if (getData() == null)
            return;

        final FilterItem category = (FilterItem) getData().get(position);
        viewHolder.getBinding().setViewModel(new FilterItemViewModel(activity, category, this));
        // notify changes
        viewHolder.getBinding().executePendingBindings();
    }

    public void openFilters() {
        activity.applyFilters(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        bindItem((FilterViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }


    @EventSubscription(tags = @EventName(value = "PRODUCTS_UPDATE_FINISHED"))
    public void onProductsUpdatedFinished(Boolean isDone) {
        // Dismiss the progress dialog
        DialogFactory.dismissDialog(dialog);

        // isDone is unboxed here, so the event must carry a non-null Boolean; false makes the
        // activity handle the failed update.
        if (!isDone)
            activity.onProductsNotUpdated();
    }

    // Provide a direct reference to each of the views within an item
    class FilterViewHolder extends RecyclerView.ViewHolder {
        private ObservableToggleBinding binding;

        FilterViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        ObservableToggleBinding getBinding() {
            return binding;
        }
    }
}
