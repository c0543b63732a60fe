package unnamed;

/**
 * What shows the menu a MenuItemListener hears from.
 */
public interface MenuHost {
}
