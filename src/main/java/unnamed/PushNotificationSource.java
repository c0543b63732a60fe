/*
 * Read-only view of a push notification: its id, title, type, date and the ids of its linked
 * content.
 */
package unnamed;

/**
 * The accessors of PushNotification.
 */
public interface PushNotificationSource {
    int getIdOrder();
    int getId();
    int getIdCms();
    String getTitle();
    String getType();
    int getIdProduct();
    String getCategoryBrand();
    int getIdCategory();
    long getDate();
    int getIdManufacturer();
}
