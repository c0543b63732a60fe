// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: one store
// in memory, shared by every instance, holding the app's own model objects; only the members the
// app calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A handle on the store. A stored object is the model object itself (one per row): an update by
 * primary key copies the new values onto the stored one, so every link and list that holds it sees
 * them, as with Realm's rows.
 */
public class Realm {
    /** The stored objects of each model class, in the order they were added. */
    static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /** Counts the changes, so that results know when to run their query again. */
    static int version;
    /** Run after each transaction: the adapters that update themselves. */
    static final List<Runnable> commitListeners = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();
    private static int transactionDepth;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /**
     * A new handle on every call, with no Realm.init needed and nothing to close; Realm throws
     * when it was not initialised and counts open instances per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** Runs the transaction at once; an exception it throws goes to the caller. */
    public void executeTransaction(Transaction transaction) {
        // Nesting is allowed here and only the outermost call bumps version and runs the
        // listeners, where Realm throws if a write transaction is already open; an exception also
        // leaves earlier changes in the store, where Realm cancels the transaction.
        transactionDepth++;
        try {
            transaction.execute(this);
        } finally {
            if (--transactionDepth == 0) {
                version++;
                for (Runnable listener : commitListeners) listener.run();
            }
        }
    }

    /**
     * Runs the transaction at once, then posts onSuccess, or onError with what it threw, to the
     * calling thread's Looper, as Realm delivers them (called at once on a thread without one).
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        Throwable thrown = null;
        try {
            executeTransaction(transaction);
        } catch (Throwable e) {
            thrown = e;
        }
        final Throwable error = thrown;
        Runnable callback = () -> {
            if (error == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(error);
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) new Handler(looper).post(callback);
        else callback.run();
    }

    /**
     * Stores the object with every object it links to, directly or in its RealmList fields. An
     * object whose @PrimaryKey value is stored already updates that one; without a primary key it
     * is added. Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // No open transaction is required, and a class without @PrimaryKey is simply added; Realm
        // throws in both cases.
        version++;
        return store(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <E> E store(E object, Map<Object, Object> stored) {
        if (stored.containsKey(object)) return (E) stored.get(object);
        List<Object> table = tables.computeIfAbsent(object.getClass(), type -> new ArrayList<>());
        Field key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
        }
        Object row = null;
        for (Object candidate : table) {
            if (candidate == object || key != null && Objects.equals(read(key, candidate), read(key, object))) {
                row = candidate;
                break;
            }
        }
        if (row == null) table.add(row = object);
        stored.put(object, row);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) items.add(item instanceof RealmModel ? store(item, stored) : item);
                }
                List<Object> list = (List<Object>) read(field, row);
                if (list == null) write(field, row, list = new RealmList<>());
                list.clear();
                list.addAll(items);
            } else {
                write(field, row, value instanceof RealmModel ? store(value, stored) : value);
            }
        }
        return (E) row;
    }

    /** Removes the objects from the store and from every list and link of the stored objects. */
    static void delete(Collection<?> objects) {
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
        deleted.addAll(objects);
        for (Object object : deleted) {
            if (object instanceof RealmObject) ((RealmObject) object).deleted = true;
        }
        for (List<Object> table : tables.values()) table.removeIf(deleted::contains);
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value instanceof RealmList) ((RealmList<?>) value).removeIf(deleted::contains);
                    else if (value != null && deleted.contains(value)) write(field, row, null);
                }
            }
        }
        version++;
    }

    /** The stored fields: those of the class and its superclasses, static and transient ones left out. */
    static List<Field> fields(Class<?> type) {
        return fieldsByClass.computeIfAbsent(type, key -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + type.getName());
    }

    /** The value at a field name or a dotted path of links; null past a null link. */
    static Object value(Object object, String path) {
        for (String name : path.split("\\.")) {
            if (object == null) return null;
            object = read(field(object.getClass(), name), object);
        }
        return object;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
