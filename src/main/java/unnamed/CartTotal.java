/*
 * Immutable total row built by the cart tab from a string-resource label and a total the cart
 * already holds as text.
 */
package unnamed;

/**
 * One row of the cart's totals: a label and the amount computed by the server.
 */
public class CartTotal {
    private final String label;
    private final String value;

    public CartTotal(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
