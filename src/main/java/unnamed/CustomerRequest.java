/*
 * A Realm-stored customer-service request keyed by id; getMessages returns its message list
 * itself, not a copy.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A request the customer sent to the shop's customer service, with its messages.
 */
public class CustomerRequest extends RealmObject {
    @PrimaryKey
    private int id;
    private RealmList<RequestMessage> messages;

    public int getId() {
        return id;
    }

    public RealmList<RequestMessage> getMessages() {
        return messages;
    }
}
