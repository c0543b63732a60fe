/*
 * Shows a list of ActionItem entries as drawer_layout rows, keeping them in GenericListAdapter's
 * items list. On every bind, each row's ColoredImageTextBinding gets a new ActionItemWrapper.
 * setItems replaces the whole list.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.R;

import java.util.List;

/**
 * Adapter for action item.
 */
public class ActionItemAdapter extends GenericListAdapter<ActionItem> {

    /**
     * Replace the items with the given list.
     */
    public void setItems(List<ActionItem> items, int startIndex) {
        // After clear the list is empty, so startIndex must be 0; ArrayList.addAll throws
        // IndexOutOfBoundsException for any other index.
        this.items.clear();
        addItems(items, startIndex);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ActionViewHolder holder = (ActionViewHolder) viewHolder;
        // Get the current action item
        final ActionItem item = items.get(position);
        // A null entry skips binding, so a recycled row keeps whatever its previous item set.
        if (item != null) {
            // get the items binding
            holder.getBinding().setViewModel(new ActionItemWrapper(item));
            // notify changes
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drawer_layout, viewGroup, false);
        return new ActionViewHolder(view);
    }


    class ActionViewHolder extends RecyclerView.ViewHolder {

        private ColoredImageTextBinding binding;

        public ActionViewHolder(View itemView) {
            super(itemView);

            // The cast needs drawer_layout to generate a ColoredImageTextBinding.
            this.binding = (ColoredImageTextBinding) DataBindingUtil.bind(itemView);
        }

        public ColoredImageTextBinding getBinding() {
            return binding;
        }
    }
}
