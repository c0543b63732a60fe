package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A null entry is the loading row. getItemViewType reports it as 2 and real items as 1.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The items
     */
    protected final ArrayList<T> items = new ArrayList<>();

    /**
     * Retrieve the item at the specified position.
     *
     * @param position The position.
     * @return The item at the specified position.
     */
    public T getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }

    /**
     * Get the array of items hold by the adapter.
     *
     * @return The array of items hold by the adapter.
     */
    public ArrayList<T> getItems() {
        // Returns the backing list itself, so changes made through it need a notify call.
        return items;
    }

    /**
     * Add an items to the adapter's items.
     *
     * @param item The items item.
     */
    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Add a list of items items to the adapter's items.
     *
     * @param items       The list of items items.
     * @param startIndex  The startIndex.
     */
    public void addItems(List<T> items, int startIndex) {
        // A trailing loader is dropped first and startIndex moves back one. With 10 items plus the
        // loader and startIndex 11, the insert goes at 10.
        if (this.items.size()>0 && this.items.get(this.items.size()-1) == null){
            this.items.remove(this.items.size()-1);
            startIndex--;
        }
        this.items.addAll(startIndex, items);
        notifyDataSetChanged();
    }

    /**
     * Clear the items from the adapter's data set
     */
    public void clearItems() {
        // Clear items
        items.clear();
        // Notify changes
        notifyDataSetChanged();
    }

    /**
     * Remove an items from the adapter's items.
     *
     * @param position The position to remove.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Add the loading items element.
     */
    public void addLoadingItem() {
        addItem(null);
    }

    /**
     * Remove the loading items element.
     */
    public void removeLoadingItem() {
        // Removes only a trailing null, so with no loader present this does nothing.
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            removeItem(items.size() - 1);
        }
    }

    /**
     * Count the used element.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Determine the correct type at the specified position.
     *
     * @param position The position.
     * @return The item type: 1 for an item, 2 for the loading element.
     */
    @Override
    public int getItemViewType(int position) {
        // position must be valid, or get throws.
        return (items.get(position) != null) ? 1 : 2;
    }
}
