/*
 * Realm record of one region, keyed by id and linked to its country only through idCountry. Its
 * fields are read through getters only.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A state (province) of a country.
 */
public class Region extends RealmObject {
    @PrimaryKey
    private int id;
    private int idCountry;
    private String name;

    public int getId() {
        return id;
    }

    public int getIdCountry() {
        return idCountry;
    }

    public String getName() {
        return name;
    }
}
