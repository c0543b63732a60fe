/*
 * Realm record of one message text with an optional attachment file name; both fields are read
 * through getters only.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * One message of a customer-service request.
 */
public class RequestMessage extends RealmObject {
    private String message;
    /** The attached file's name, or "". */
    private String file;

    public String getMessage() {
        return message;
    }

    public String getFile() {
        return file;
    }
}
