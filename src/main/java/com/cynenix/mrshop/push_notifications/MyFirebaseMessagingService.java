/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived logs the
 * message and always calls sendNotification. sendNotification reads the fields from the data
 * payload, packs them into an Intent for NotificationActivity and builds the notification through
 * createNotificationBuilder. Order messages are dropped for a logged-out user, who is instead
 * unsubscribed from the customer topic. The builder also creates the notification channel on
 * Android O and later.
 */
package com.cynenix.mrshop.push_notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cynenix.mrshop.R;

import java.util.Map;

import unnamed.SettingsProvider;
import unnamed.CustomerPrefs;
import unnamed.Logger;
import unnamed.NotificationIds;
import unnamed.ThemeConfig;
import unnamed.TopicSubscriber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Keys read from the message data map; the Intent extras are written under separate upper-case
     * names.
     */
    private static final String TAG = "MessagingService";
    private static final String TITLE = "title";
    private static final String BODY = "body";
    private static final String BADGE = "badge";
    private static final String ID_PRODUCT = "id_product";
    private static final String CATEGORY_BRAND = "category_brand";
    private static final String ID_CMS = "id_cms";
    private static final String ID_ORDER = "id_order";
    private static final String TYPE = "type";

    private void sendNotification(RemoteMessage remoteMessage) {
        // Only the data map is read, so a message with just a notification payload gives null for
        // every field and null extras.
        Map<String, String> data = remoteMessage.getData();
        String type = data.get(TYPE);
        String productId = data.get(ID_PRODUCT);
        String categoryBrand = data.get(CATEGORY_BRAND);
        String cmsId = data.get(ID_CMS);
        String orderId = data.get(ID_ORDER);
        String title = data.get(TITLE);
        String message = data.get(BODY);
        String badge = data.get(BADGE);
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("TITLE", title);
        intent.putExtra("ID_PRODUCT", productId);
        intent.putExtra("CATEGORY_BRAND", categoryBrand);
        intent.putExtra("ID_CMS", cmsId);
        intent.putExtra("ID_ORDER", orderId);

        // Each notification's id is its request code too, so an earlier notification keeps its
        // own PendingIntent and extras.
        int notificationId = NotificationIds.nextId(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // An order message reaching a logged-out device is not shown. If a customer id above 0 is
        // still stored, for example 42, the device unsubscribes from customer_42 so further
        // messages for that topic stop arriving.
        if (!TextUtils.isEmpty(orderId) && !CustomerPrefs.isLoggedIn(this)) {
            int customerId = CustomerPrefs.getCustomerId(this);
            if (customerId > 0) {
                TopicSubscriber.getInstance().unsubscribeFromTopic("customer_" + customerId);
            }
            return;
        }
        // Channel MessagesID is created with importance 2 on Android O and later, and the same
        // number is passed as the compat priority.
        NotificationCompat.Builder notificationBuilder = createNotificationBuilder(this, "MessagesID", 2)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri);

        NotificationManagerCompat.from(this).notify(notificationId, notificationBuilder.build());
    }

    public NotificationCompat.Builder createNotificationBuilder(Context context, String channelId,
                                                 int channelImportance) {
        NotificationCompat.Builder builder;
        // On API 21 to 27 the small icon is tinted and the notification colorized with the theme's
        // primary colour, or black when getTheme returns null. Other versions use the launcher
        // icon untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ThemeConfig themeConfig = SettingsProvider.getTheme(context);
            int mainColor;
            if ( themeConfig != null) {
                mainColor = Color.parseColor(themeConfig.getPrimaryColor());
            } else {
                mainColor = Color.BLACK;
            }
            builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setColor(mainColor)
                    .setColorized(true);
        } else {
            builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }
        // The channel is made with channelImportance the first time; later calls change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(channelId, context.getString(R.string.notifications), channelImportance));
        // Auto-cancel removes the notification once tapped, and only-alert-once keeps an update
        // under the same id from sounding again.
        return builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(channelImportance)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Displaying data in log
        Logger.debug(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Logger.debug(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.debug(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Called for every message, whether or not it has a data payload.
        sendNotification(remoteMessage);

    }

}
