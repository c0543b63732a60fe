/*
 * Keeps the history entry and its hasNext flag exactly as given. Both are final, so they never
 * change after construction.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Presents one history entry; hasNext tells whether another entry follows it.
 */
public class HistoryItemPresenter {

    private final HistoryItem item;
    private final boolean hasNext;

    public HistoryItemPresenter(BaseActivity context, HistoryItem item, boolean hasNext) {
        this.item = item;
        this.hasNext = hasNext;
    }
}
