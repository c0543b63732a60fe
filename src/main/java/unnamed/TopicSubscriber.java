/*
 * Lazily created single instance that subscribes this device to Firebase Cloud Messaging topics by
 * name, and unsubscribes it.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The push topics this device receives.
 */
public class TopicSubscriber {

    private static TopicSubscriber instance;

    /**
     * Synchronized so that two threads calling it first cannot create two instances.
     */
    public static synchronized TopicSubscriber getInstance() {
        if (instance == null)
            instance = new TopicSubscriber();
        return instance;
    }

    public void subscribe(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
