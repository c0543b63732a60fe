/*
 * Stores a product attribute as a Realm model implementing ProductAttributeInterface. It holds
 * several ids, a name, a default flag, a list of integer ids and a list of ProductAttributeGroup
 * objects. Getters and setters read and write fields unchanged, and the read and assign methods
 * forward to them.
 */
package unnamed;

import io.realm.RealmList;

@SuppressWarnings("unused")
public class ProductAttribute extends BaseModel implements ProductAttributeInterface {

    private String uid;
    private int id;
    private int idProductAttribute;
    private int idGroup;
    private int idProductAttributeDefault;
    private boolean isDefault;
    private String name;
    private RealmList<Integer> idProductAttributes;
    private RealmList<ProductAttributeGroup> attributesGroups;

    /**
     * The integer list starts empty but the group list starts null, so callers must check
     * readAttributesGroups for null before iterating.
     */
    public ProductAttribute() {
        setIdProductAttributes(new RealmList<>());
        setAttributesGroups(null);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public int getId() {
        return id;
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
    public RealmList getIdProductAttributes() {
        return idProductAttributes;
    }

    @Override
    public int getIdProductAttributeDefault() {
        return idProductAttributeDefault;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public void setIdProductAttributeDefault(int idProductAttributeDefault) {
        this.idProductAttributeDefault = idProductAttributeDefault;
    }

    /**
     * This class never writes idProductAttribute or isDefault, so on an object built by its
     * constructor they stay 0 and false.
     */
    public int getIdProductAttribute() {
        return idProductAttribute;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIdProductAttributes(RealmList<Integer> idProductAttributes) {
        this.idProductAttributes = idProductAttributes;
    }

    public RealmList<ProductAttributeGroup> getAttributesGroups() {
        return attributesGroups;
    }

    public void setAttributesGroups(RealmList<ProductAttributeGroup> attributesGroups) {
        this.attributesGroups = attributesGroups;
    }

    /**
     * The read and assign methods only forward to the getters and setters; the lists come back typed.
     */
    public String readUid() {
        return getUid();
    }

    public int readId() {
        return getId();
    }

    public int readIdGroup() {
        return getIdGroup();
    }

    public String readName() {
        return getName();
    }

    /**
     * The raw list from getIdProductAttributes is returned as RealmList<Integer> through an
     * unchecked conversion.
     */
    public RealmList<Integer> readIdProductAttributes() {
        return getIdProductAttributes();
    }

    public RealmList<ProductAttributeGroup> readAttributesGroups() {
        return getAttributesGroups();
    }

    public void assignUuid(String uid) {
        setUid(uid);
    }

    public void assignIdGroup(int idGroup) {
        setIdGroup(idGroup);
    }

    public void assignDefaultIdProductAttribute(int idProductAttributeDefault) {
        setIdProductAttributeDefault(idProductAttributeDefault);
    }
}
