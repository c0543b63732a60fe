/*
 * These are the group getters plus getIdAttributeGroup, which ties each attribute to its group's
 * id.
 */
package unnamed;

/**
 * The accessors of Attribute.
 */
public interface AttributeSource {
    int getId();
    String getName();
    int getIsColorGroup();
    int getPosition();
    int getIdAttributeGroup();
}
