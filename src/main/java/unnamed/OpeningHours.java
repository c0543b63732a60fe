/*
 * A Realm object that pairs a weekday number with its hours text; only the text has a getter.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * A store's opening hours on one day of the week (1 is Monday), as text.
 */
public class OpeningHours extends RealmObject {
    private int day;
    private String text;

    public String getText() {
        return text;
    }
}
