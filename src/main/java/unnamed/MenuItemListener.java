/*
 * Callback contract for menu item selection and long clicks, each passed with its host.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemSelected(MenuHost menuHost, MenuItem menuItem);

    void onMenuItemLongClick(MenuHost menuHost, MenuItem menuItem);
}
