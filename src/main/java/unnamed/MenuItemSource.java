/*
 * Read-only accessors for a menu item's id, position, title and description.
 */
package unnamed;

/**
 * The accessors of MenuItem2.
 */
public interface MenuItemSource {
    int getId();
    int getPosition();
    String getTitle();
    String getDescription();
}
