/*
 * Holds one step's outcome as a Realm object: a string id, a proceed flag and a message, read
 * through StepResultSource.
 */
package unnamed;

import io.realm.RealmObject;

public class StepResult extends RealmObject implements StepResultSource {
    private String id;
    private boolean canProceed;
    private String message;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isCanProceed() {
        return canProceed;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only id can be written here: assignId forwards to setId, which is declared below, while
     * canProceed and message have getters only.
     */
    public void assignId(String id) {
        setId(id);
    }

    public boolean fetchCanProceed() {
        return isCanProceed();
    }

    public String fetchMessage() {
        return getMessage();
    }

    public void setId(String id) {
        this.id = id;
    }

}
