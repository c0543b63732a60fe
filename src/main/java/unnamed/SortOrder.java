/*
 * A Realm object for one sort choice, whose uuid is the primary key set through assignUuid; title,
 * value and the selected flag have only readers here.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A sort order a product list offers: its title, the value sent to the server, and whether it is
 * the one in use.
 */
public class SortOrder extends RealmObject {
    @PrimaryKey
    private String uuid;
    private String title;
    private String value;
    private boolean selected;

    public void assignUuid(String uuid) {
        this.uuid = uuid;
    }

    public String fetchTitle() {
        return title;
    }

    public String fetchValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
