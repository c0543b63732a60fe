/*
 * Stores a shopping cart as a Realm model implementing CartInterface. It holds the customer or
 * guest, the delivery and invoice address ids, the chosen carrier, cart rules, products, info
 * messages and a payment step result. Totals are held twice, as doubles and as strings. The
 * constructor starts all three lists empty, the read methods hand them back with element types,
 * and only the address ids, payment and lists have setters here.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings({"unused", "CanBeFinal"})
public class Cart extends BaseModel implements CartInterface {

    @PrimaryKey
    private int id;
    private int idCustomer;
    private int idGuest;
    private int idAddressDelivery;
    private int idAddressInvoice;
    private int idCarrier;
    private RealmList<CartRule> cartRules;
    private String currencyIso;
    // The payment amounts are doubles, while total, shippingTotal and productsTotal are strings;
    // they are separate fields and nothing here keeps them in step.
    private double paymentAmount;
    private double paymentProducts;
    private double paymentShipping;
    private String total;
    private String shippingTotal;
    private String productsTotal;
    private RealmList<String> infoMessages;
    private StepResult payment;
    private RealmList<CartProduct> products;
    private boolean isVirtualCart;

    // Lists start empty rather than null, so callers can iterate over or add to them on a new
    // cart; passing null to a list setter later undoes that.
    public Cart() {
        setCartRules(new RealmList<>());
        setInfoMessages(new RealmList<>());
        setProducts(new RealmList<>());
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getIdCustomer() {
        return idCustomer;
    }

    @Override
    public int getIdGuest() {
        return idGuest;
    }

    @Override
    public int getIdAddressDelivery() {
        return idAddressDelivery;
    }

    @Override
    public int getIdAddressInvoice() {
        return idAddressInvoice;
    }

    @Override
    public int getIdCarrier() {
        return idCarrier;
    }

    @Override
    public RealmList getCartRules() {
        return cartRules;
    }

    @Override
    public String getCurrencyIso() {
        return currencyIso;
    }

    @Override
    public double getPaymentAmount() {
        return paymentAmount;
    }

    @Override
    public double getPaymentProducts() {
        return paymentProducts;
    }

    @Override
    public double getPaymentShipping() {
        return paymentShipping;
    }

    @Override
    public String getTotal() {
        return total;
    }

    @Override
    public String getShippingTotal() {
        return shippingTotal;
    }

    @Override
    public String getProductsTotal() {
        return productsTotal;
    }

    @Override
    public RealmList getInfoMessages() {
        return infoMessages;
    }

    @Override
    public StepResult getPayment() {
        return payment;
    }

    @Override
    public RealmList getProducts() {
        return products;
    }

    @Override
    public boolean isVirtualCart() {
        return isVirtualCart;
    }

    // The two address ids can be set, unlike the customer, guest and carrier ids, which this class
    // only reads.
    public void setIdAddressDelivery(int idAddressDelivery) {
        this.idAddressDelivery = idAddressDelivery;
    }

    public void setIdAddressInvoice(int idAddressInvoice) {
        this.idAddressInvoice = idAddressInvoice;
    }

    public void setPayment(StepResult payment) {
        this.payment = payment;
    }

    public void setCartRules(RealmList<CartRule> cartRules) {
        this.cartRules = cartRules;
    }

    public void setInfoMessages(RealmList<String> infoMessages) {
        this.infoMessages = infoMessages;
    }

    public void setProducts(RealmList<CartProduct> products) {
        this.products = products;
    }

    /**
     * The read methods only forward to the interface getters; the lists come back typed.
     */
    public RealmList<CartRule> readCartRules() {
        // The raw list from getCartRules is returned as RealmList<CartRule> through an unchecked
        // conversion, so a wrong element type would only surface as a ClassCastException when an
        // element is read.
        return getCartRules();
    }

    public int readId() {
        return getId();
    }

    public int readIdAddressDelivery() {
        return getIdAddressDelivery();
    }

    public int readIdAddressInvoice() {
        return getIdAddressInvoice();
    }

    public int readIdCarrier() {
        return getIdCarrier();
    }

    public int readIdGuest() {
        return getIdGuest();
    }

    public StepResult readPayment() {
        return getPayment();
    }

    public RealmList<CartProduct> readProducts() {
        return getProducts();
    }

    public String readTotal() {
        return getTotal();
    }
}
