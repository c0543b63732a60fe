/*
 * Wraps a java.util.List as an OrderedRealmCollection by forwarding get, size and add(index,
 * element) to it. Other mutators keep AbstractList's behaviour, so set and remove throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import io.realm.OrderedRealmCollection;

/**
 * A list of stored objects in a fixed order, as the repository hands it out: a live view of a
 * query's results (or of a stored list), so that adapters built on it see later changes.
 */
public class AddressList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> rows;

    public AddressList() {
        this(new ArrayList<>());
    }

    /**
     * The given list is held, not copied, so changes made through either one show in the other.
     */
    public AddressList(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void add(int index, E element) {
        rows.add(index, element);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
