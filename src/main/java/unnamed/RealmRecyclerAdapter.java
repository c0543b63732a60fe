/*
 * Abstract base for Realm-backed RecyclerView adapters. VH names the subclass's holder type, while
 * the superclass is typed to plain ViewHolder, and getItems exposes the current collection.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;

/**
 * A list adapter over stored items whose rows are view holders of type VH.
 */
public abstract class RealmRecyclerAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RealmRecyclerViewAdapter<T, RecyclerView.ViewHolder> {

    public RealmRecyclerAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
    }

    @Nullable
    public OrderedRealmCollection<T> getItems() {
        // Null when the adapter has no data.
        return getData();
    }
}
