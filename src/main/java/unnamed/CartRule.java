/*
 * Stored cart rule: its id, the code used to remove it from the cart, a display name, and the
 * amount it takes off as formatted text.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * A voucher applied to a cart or an order, with the amount it takes off.
 */
public class CartRule extends RealmObject {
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
