/*
 * Data binding base for a badge layout that shows a count in badgeText; a subclass implements
 * setBadgeCount to store the number.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationBadgeBinding extends ViewDataBinding {

    @NonNull
    public final TextView badgeText;

    /**
     * Stays 0, the int default, until setBadgeCount is called.
     */
    protected int badgeCount;

    protected NotificationBadgeBinding(Object bindingComponent, View root, int localFieldCount, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeText = badgeText;
    }

    public abstract void setBadgeCount(int badgeCount);
}
