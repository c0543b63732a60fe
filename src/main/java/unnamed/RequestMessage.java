package unnamed;

import io.realm.RealmObject;

/**
 * One message of a customer-service request.
 */
public class RequestMessage extends RealmObject {
    private String message;
}
