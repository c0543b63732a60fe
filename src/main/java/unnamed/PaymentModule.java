/*
 * Holds one payment method as a Realm object keyed by id and read through the PaymentModuleSource
 * getters. The fetch methods mirror only id, name, display name, description and the sandbox flag.
 * Version, logo, type and totalWithFee are reachable only through their getters, and nothing in
 * this class assigns a field.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PaymentModule extends RealmObject
        implements PaymentModuleSource {
    /**
     * Primary key, so two modules with the same id map to one stored row.
     */
    @PrimaryKey
    private int id;
    private String version;
    private String name;
    private String displayName;
    private String description;
    private String logo;
    private boolean isSandbox;
    private String type;
    /**
     * A string returned as stored; no fee is added or computed here.
     */
    private String totalWithFee;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public boolean isSandbox() {
        return isSandbox;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTotalWithFee() {
        return totalWithFee;
    }

    public int fetchId() {
        return getId();
    }

    public String fetchName() {
        return getName();
    }

    public String fetchDisplayName() {
        return getDisplayName();
    }

    public String fetchDescription() {
        return getDescription();
    }

    public boolean fetchSandbox() {
        return isSandbox();
    }

}
