// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * A query over the stored objects of one class. Field names are the models' Java field names; a
 * dotted name ("store.id") follows a link to another object.
 */
public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> condition) {
        // A wrong field name is caught only when a row is tested, so a query over an empty table
        // never throws; Realm rejects it when the condition is added.
        conditions.add(row -> condition.test(Realm.value(row, fieldName)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, found -> Objects.equals(found, value));
    }

    /** Matches int, long, Integer and Long fields by number. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, found -> found instanceof Number && value != null
                ? ((Number) found).longValue() == value : Objects.equals(found, value));
    }

    /** Keeps the objects whose text or list field holds something. */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return where(fieldName, found -> found instanceof String ? !((String) found).isEmpty()
                : found instanceof Collection ? !((Collection<?>) found).isEmpty() : found != null);
    }

    /** Ascending, nulls first. */
    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        next:
        for (Object row : Realm.tables.getOrDefault(clazz, Collections.emptyList())) {
            for (Predicate<Object> condition : conditions) if (!condition.test(row)) continue next;
            rows.add(clazz.cast(row));
        }
        if (sortField != null) {
            rows.sort(Comparator.comparing(row -> (Comparable) Realm.value(row, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return rows;
    }
}
