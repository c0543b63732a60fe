// A small in-memory stand-in for Realm (io.realm), whose native core can't load on a JVM: see Realm.
package io.realm;

import java.util.Collections;

/** Base of the stored models. Holds no stored field of its own, so Gson sees only the model's. */
public abstract class RealmObject implements RealmModel {
    transient boolean deleted;

    /** False once the object was deleted from the Realm; unmanaged objects are valid. */
    public final boolean isValid() {
        return !deleted;
    }

    /**
     * Realm throws for an unmanaged object or outside a write transaction; this stub checks
     * neither.
     */
    public final void deleteFromRealm() {
        Realm.delete(Collections.singletonList(this));
    }
}
