/*
 * Holds one menu entry as a Realm object read through MenuItemSource; getTitle and getDescription
 * return the titolo and descrizione fields.
 */
package unnamed;

import android.content.Intent;

import io.realm.RealmObject;

public class MenuItem2 extends RealmObject
        implements MenuItemSource {
    private int id;
    private String titolo;
    private int position;
    private String descrizione;

    /**
     * intent and isHeader have no accessor in this class, and isHeader starts false.
     */
    private Intent intent;
    private boolean isHeader = false;

    public MenuItem2 (){
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public String getTitle() {
        return this.titolo;
    }

    @Override
    public String getDescription() {
        return this.descrizione;
    }
}
