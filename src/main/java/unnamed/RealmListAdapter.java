/*
 * Abstract base for RecyclerView adapters over a Realm OrderedRealmCollection. It only passes its
 * arguments on to RealmRecyclerViewAdapter.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;

/**
 * A list adapter over stored items; subclasses make and bind their own view holders.
 */
public abstract class RealmListAdapter<T extends RealmModel> extends RealmRecyclerViewAdapter<T, RecyclerView.ViewHolder> {

    public RealmListAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        super(data, autoUpdate);
    }

    /**
     * updateOnModification is handed on as given; the two-argument form leaves it to the
     * superclass default.
     */
    public RealmListAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        super(data, autoUpdate, updateOnModification);
    }
}
