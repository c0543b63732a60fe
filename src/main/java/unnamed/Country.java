/*
 * A Realm-stored country keyed by id, with its name, ISO code and postcode pattern, and whether
 * its addresses need a postcode or identification check.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A country addresses can be in, with the rules its postcodes and identification numbers follow.
 */
public class Country extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;
    private String isoCode;
    /** N a digit, L a letter, C the ISO code. */
    private String postcodeFormat;
    private boolean needZipCode;
    /** 1 when addresses need an identification number (DNI). */
    private int dniRequirement;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getPostcodeFormat() {
        return postcodeFormat;
    }

    public int getDniRequirement() {
        return dniRequirement;
    }

    /** True when the postcode or the identification number of an address must be checked. */
    public boolean hasValidationRules() {
        // A check is needed when a zip code is required or the requirement equals exactly 1; any
        // other value, such as 2, counts as no identification check.
        return needZipCode || dniRequirement == 1;
    }
}
