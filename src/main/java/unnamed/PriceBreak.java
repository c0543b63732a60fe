/*
 * Holds one price break's quantity, discount and saving as strings that are returned unparsed.
 */
package unnamed;

import java.util.UUID;

public class PriceBreak {
    private String quantity;
    private String discount;
    private String save;

    /**
     * A random UUID made per instance, so two equal breaks still get different ids.
     */
    private String id = UUID.randomUUID().toString();

    public String getQuantity() {
        return quantity;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSave() {
        return save;
    }

}
