/*
 * Realm-stored voucher keyed by its cart rule id, holding the code the customer enters, a display
 * name and a value kept as text.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A voucher the customer can use, from the shop's list of vouchers.
 */
public class Voucher extends RealmObject {
    @PrimaryKey
    private int idCartRule;
    private String code;
    private String name;
    private String value;

    public int getIdCartRule() {
        return idCartRule;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
