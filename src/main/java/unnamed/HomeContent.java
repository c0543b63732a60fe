/*
 * Realm object for the home page, exposing the header image and the ordered RealmList of sections.
 * When the object is managed, that list reads straight from the Realm.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The home page: its header image and its sections. There is one, so each save replaces it.
 */
public class HomeContent extends RealmObject {
    @PrimaryKey
    private int id;
    private String image;
    private RealmList<HomeSection> sections;

    public String getImage() {
        return image;
    }

    public RealmList<HomeSection> getSections() {
        return sections;
    }
}
