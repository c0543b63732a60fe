/*
 * View model over one ActionItem that forwards its resource id and text, and runs its action only
 * when one is set.
 */
package unnamed;

public class ActionItemWrapper {

    private final ActionItem item;

    public ActionItemWrapper(ActionItem item) {
        this.item = item;
    }

    public int getResourceId() {
        return item.getResourceId();
    }

    public String getText() {
        return item.getText();
    }

    public void runAction() {
        if (item.getAction() != null)
            item.getAction().run();
    }
}
