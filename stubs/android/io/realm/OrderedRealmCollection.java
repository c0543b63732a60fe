// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
package io.realm;

import java.util.List;

/** A list of Realm data in a fixed order: RealmResults or RealmList. */
public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();
}
