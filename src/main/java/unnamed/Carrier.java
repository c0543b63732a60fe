/*
 * Stores one shipping carrier as a Realm model implementing CarrierInterface, with carrier and
 * reference ids plus name, delivery delay, image and price, all held as plain strings. createEmpty
 * builds a placeholder, and the read methods forward to the getters.
 */
package unnamed;

import io.realm.annotations.PrimaryKey;

@SuppressWarnings({"unused", "CanBeFinal"})
public class Carrier extends BaseModel implements CarrierInterface {

    // Primary key; every carrier from createEmpty has -1 here, so such placeholders share one key.
    @PrimaryKey
    private int idCarrier;
    private int idReference;
    private String delay;
    private String name;
    private String img;
    // Price is kept as text, so no numeric value is available from this class.
    private String price;

    /**
     * Empty constructor for Realm.
     */
    public Carrier() {}

    /**
     * Creates an empty carrier.
     *
     * @return empty carrier
     */
    public static Carrier createEmpty() {
        // Ids go to -1 and every string to empty, so a fresh placeholder has no null fields,
        // unlike one from the bare constructor.
        Carrier carrier = new Carrier();
        carrier.setIdCarrier(-1);
        carrier.setIdReference(-1);
        carrier.setName("");
        carrier.setDelay("");
        carrier.setImg("");
        carrier.setPrice("");

        return carrier;
    }

    @Override
    public int getIdCarrier() {
        return idCarrier;
    }

    @Override
    public int getIdReference() {
        return idReference;
    }

    @Override
    public String getDelay() {
        return delay;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public String getPrice() {
        return price;
    }

    public void setIdCarrier(int idCarrier) {
        this.idCarrier = idCarrier;
    }

    public void setIdReference(int idReference) {
        this.idReference = idReference;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The read methods only forward to the interface getters.
     */
    public String readDelay() {
        return getDelay();
    }

    public int readIdCarrier() {
        return getIdCarrier();
    }

    public String readName() {
        return getName();
    }

    public String readPrice() {
        return getPrice();
    }
}
