// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The live result of a query: it runs the query again whenever the Realm changed since. */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private List<E> rows;
    private int version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        if (version != Realm.version) {
            rows = query.rows();
            version = Realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are now, so deleting while iterating skips none. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    @Override
    public boolean isValid() {
        // Always true in this stub, unlike Realm, where it gives false once the Realm is closed.
        return true;
    }

    /**
     * Realm throws outside a write transaction; this stub doesn't check.
     */
    public boolean deleteAllFromRealm() {
        List<E> found = rows();
        Realm.delete(found);
        return !found.isEmpty();
    }

    public void setBoolean(String fieldName, boolean value) {
        for (E row : rows()) Realm.write(Realm.field(row.getClass(), fieldName), row, value);
        Realm.version++;
    }
}
