package unnamed;

import io.realm.RealmObject;

/**
 * Stored data that belongs to a store (Region2): removing or clearing the stores removes it too.
 */
public class Store extends RealmObject {
    private Region2 store;
}
