/*
 * Holds one attribute as a Realm-persisted object that is read only through the AttributeSource
 * getters; nothing in this class assigns its fields.
 */
package unnamed;

import io.realm.RealmObject;

public class Attribute extends RealmObject
        implements AttributeSource {
    private int id;
    private int id_attribute_group;
    /**
     * Kept as an int, not a boolean; getIsColorGroup returns the raw int without mapping it to
     * true or false.
     */
    private int is_color_group;
    private int position;
    private String name;

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getIsColorGroup() {
        return this.is_color_group;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public int getIdAttributeGroup() {
        return this.id_attribute_group;
    }
}
