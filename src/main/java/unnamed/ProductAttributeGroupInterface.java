/*
 * An attribute group: its id, its name and a raw list of its attributes.
 */
package unnamed;

import io.realm.RealmList;

/**
 * The accessors of ProductAttributeGroup.
 */
public interface ProductAttributeGroupInterface {
    int getIdGroup();
    String getName();
    RealmList getAttributes();
}
