/*
 * Stores a named attribute group as a Realm model implementing ProductAttributeGroupInterface,
 * holding its ProductAttribute entries. The constructor starts that list empty, and the read
 * methods forward to the getters. Each ProductAttribute can in turn list groups, so the two types
 * can refer to each other.
 */
package unnamed;

import io.realm.RealmList;

@SuppressWarnings("unused")
public class ProductAttributeGroup extends BaseModel implements ProductAttributeGroupInterface {

    private int idGroup;
    private String name;
    private RealmList<ProductAttribute> attributes;

    public ProductAttributeGroup() {
        setAttributes(new RealmList<>());
    }

    @Override
    public int getIdGroup() {
        return idGroup;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RealmList getAttributes() {
        return attributes;
    }

    public void setAttributes(RealmList<ProductAttribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * The read methods only forward to the interface getters; the list comes back typed.
     */
    public RealmList<ProductAttribute> readAttributes() {
        return getAttributes();
    }

    public int readIdGroup() {
        return getIdGroup();
    }

    public String readName() {
        return getName();
    }
}
