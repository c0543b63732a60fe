// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
package io.realm;

import java.util.ArrayList;

/** The list type of the models' to-many fields; a plain list until its owner is stored. */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public RealmList() {
    }

    /**
     * Always true here, even after the owner is deleted, where a managed Realm list becomes
     * invalid.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /** Deletes every element from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) return false;
        Realm.delete(new ArrayList<>(this));
        clear();
        return true;
    }
}
