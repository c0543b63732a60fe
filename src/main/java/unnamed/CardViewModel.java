/*
 * Wraps one stored push notification for a card: the title passes straight through, the date
 * becomes a formatted subtitle, and a tap reaches the listener only when the notification names
 * something to open. The listener gets the notification's id as text and its product id, and it
 * decides what to open.
 */
package unnamed;

import android.text.format.DateFormat;

/**
 * A notification card of the inbox: its title, its date as subtitle, and a tap that opens what it
 * names when it names something.
 */
public class CardViewModel {

    public interface NotificationItemListener {
        void onNotificationTap(String id, int productId);
    }

    private final PushNotification record;
    private final NotificationItemListener listener;

    public CardViewModel(PushNotification record, NotificationItemListener listener) {
        this.record = record;
        this.listener = listener;
    }

    public String getTitle() {
        return record.getTitle();
    }

    /**
     * The date the notification was sent, or nothing when the server gave none.
     */
    public String getSubtitle() {
        // A date of 0 or below means none was given, so the result is null instead of a formatted
        // epoch. Any other date is shown as day/month/year hours:minutes.
        return record.getDate() > 0 ? DateFormat.format("dd/MM/yyyy HH:mm", record.getDate()).toString() : null;
    }

    /**
     * Only a notification that names a product, a category or brand, a page or an order opens anything.
     */
    public boolean isClickable() {
        return record.getIdProduct() > 0 || record.getIdCms() > 0 || record.getIdOrder() > 0
                || (record.getCategoryBrand() != null && !record.getCategoryBrand().isEmpty());
    }

    public void onClick() {
        // A tap on a card that opens nothing is dropped here, so the listener never sees it. The
        // id is turned into text with String.valueOf before it is passed on.
        if (isClickable())
            listener.onNotificationTap(String.valueOf(record.getId()), record.getIdProduct());
    }
}
