/*
 * Final-field holder that pairs an int resource id and a text with a Runnable, which
 * ActionItemWrapper reads for binding.
 */
package unnamed;

public class ActionItem {

    private final int resourceId;
    private final String text;
    /**
     * Can be null; ActionItemWrapper.runAction then does nothing.
     */
    private final Runnable action;

    public ActionItem(int resourceId, String text, Runnable action) {
        this.resourceId = resourceId;
        this.text = text;
        this.action = action;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getText() {
        return text;
    }

    public Runnable getAction() {
        return action;
    }
}
