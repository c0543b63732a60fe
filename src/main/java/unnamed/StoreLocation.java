/*
 * Realm-stored record of one shop store: its name, its address both as one line and as separate
 * parts, map coordinates, contact details and a list of opening hours. Only getters are declared,
 * so values come from Realm or from whatever fills the fields when objects are stored.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A store of the shop: where it is, how to reach it and when it is open.
 */
public class StoreLocation extends RealmObject {
    /**
     * Realm allows only one stored object per id.
     */
    @PrimaryKey
    private int id;
    private String name;
    /** The whole address on one line. */
    private String address;
    private String address1;
    private String address2;
    private String city;
    private String postcode;
    /**
     * Unset coordinates read as 0.0, the Java default for double.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String email;
    private String website;
    private RealmList<OpeningHours> openingHours;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public RealmList<OpeningHours> getOpeningHours() {
        return openingHours;
    }
}
