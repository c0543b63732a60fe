package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The items
     **/
    protected final ArrayList<T> items = new ArrayList<>();

    /**
     * Retrieve the item at the specified position.
     *
     * @param position The position.
     * @return The item at the specified position.
     */
    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return items.size() > position ? items.get(position) : null;
    }

    /**
     * Add an items to the adapter's items.
     *
     * @param item The items item.
     */
    public void addItem(T item) {
        items.add(item);
        // Only the appended position is announced.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Add a list of items items to the adapter's items.
     *
     * @param items       The list of items items.
     * @param startIndex  The startIndex.
     */
    public void addItems(List<T> items, int startIndex) {
        // startIndex must be between 0 and the size. The whole list is refreshed after the insert.
        this.items.addAll(startIndex, items);
        notifyDataSetChanged();
    }

    /**
     * Count the used element.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
