/*
 * A Realm object holding one StoreLocation reference, with no accessors here.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * Stored data that belongs to a store: removing or clearing the stores removes it too.
 */
public class Store extends RealmObject {
    private StoreLocation store;
}
