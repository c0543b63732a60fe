// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
// This is the recycler adapter base of Realm's android-adapters, which is not served.
package io.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over Realm data. With autoUpdate, while attached to a RecyclerView, it
 * refreshes the list after each transaction.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final OrderedRealmCollection<T> data;
    private final boolean autoUpdate;
    /**
     * Runs after every commit, whatever changed, and redraws the whole list, where Realm's adapter
     * reacts only to changes in its own data.
     */
    private final Runnable listener = this::notifyDataSetChanged;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    /** The store can't tell a changed object from an added one, so every transaction refreshes the list. */
    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.data = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && data != null) Realm.commitListeners.add(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Realm.commitListeners.remove(listener);
    }

    @Override
    public int getItemCount() {
        return data != null && data.isValid() ? data.size() : 0;
    }

    @Nullable
    public T getItem(int index) {
        return data != null && data.isValid() ? data.get(index) : null;
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return data;
    }
}
