/*
 * Read-only view of a carrier: its ids, delay, name, image and price as text.
 */
package unnamed;

/**
 * The accessors of Carrier.
 */
public interface CarrierInterface {
    int getIdCarrier();
    int getIdReference();
    String getDelay();
    String getName();
    String getImg();
    String getPrice();
}
