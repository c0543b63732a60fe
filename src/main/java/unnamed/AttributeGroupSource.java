/*
 * Getters only, with nothing to write values back; the color flag is an int, not a boolean.
 */
package unnamed;

/**
 * The accessors of AttributeGroup.
 */
public interface AttributeGroupSource {
    int getId();
    String getName();
    int getIsColorGroup();
    int getPosition();
}
