package unnamed;

import io.realm.RealmObject;

/**
 * Base of the stored models that keep their accessors in an interface.
 */
public abstract class BaseModel extends RealmObject {
}
