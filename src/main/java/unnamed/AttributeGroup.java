/*
 * Holds one attribute group as a Realm-persisted object read through the AttributeGroupSource
 * getters; nothing in this class assigns its fields, and is_color_group is returned as a raw int.
 */
package unnamed;

import io.realm.RealmObject;

public class AttributeGroup extends RealmObject
        implements AttributeGroupSource {
    private int id;
    private String name;
    private int is_color_group;
    private int position;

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
}
