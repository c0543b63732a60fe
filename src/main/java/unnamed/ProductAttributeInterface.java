/*
 * One attribute value: uid, id, owning group id, name, a raw list of product attribute ids and a
 * default one.
 */
package unnamed;

import io.realm.RealmList;

/**
 * The accessors of ProductAttribute.
 */
public interface ProductAttributeInterface {
    String getUid();
    int getId();
    int getIdGroup();
    String getName();
    RealmList getIdProductAttributes();
    int getIdProductAttributeDefault();
}
