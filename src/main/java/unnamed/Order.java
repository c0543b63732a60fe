/*
 * Models one placed order as a Realm object keyed by id. It holds status, payment and tracking
 * values, links to two Address objects, a PaymentModule and a Carrier, and lists of CartRule and
 * OrderDetail objects. Reads go through the OrderSource getters, and each fetch method returns its
 * getter's result, with the lists typed. Only the linked objects, the two lists and
 * showOrderStatus have setters.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Order extends RealmObject implements OrderSource {
    /**
     * Realm primary key; within one Realm it identifies this order's stored row.
     */
    @PrimaryKey
    private int id;
    private String module;
    private String payment;
    private boolean delivery;
    private String deliveryDate;
    private boolean isVirtualOrder;
    private boolean showOrderStatus;
    private int idCart;
    private boolean paid;
    /**
     * Kept as a long, while deliveryDate is a string; both are returned exactly as stored.
     */
    private long dateAdd;
    private String reference;
    /**
     * The money totals (totalPaid, totalPaidReal, totalProducts) are strings returned unparsed; no
     * method here compares or sums them.
     */
    private String totalPaid;
    private int idOrderState;
    private String currentState;
    private String currentStateColor;
    private boolean shipped;
    private String trackingCode;
    private String trackingUrl;
    /**
     * Each address has its own field and setter, and neither defaults to the other, so either one
     * can be null on its own.
     */
    private Address addressInvoice;
    private Address addressDelivery;
    private RealmList<CartRule> cartRules;
    /**
     * details backs getProductList, fetchDetails and setDetails; there is no getDetails.
     */
    private RealmList<OrderDetail> details;
    private String totalPaidReal;
    private PaymentModule paymentMethod;
    private Carrier carrier;
    private String note;
    private String totalProducts;

    /**
     * Starts both lists empty, so a new Order returns an empty list from getCartRules and
     * getProductList unless a setter passes null. showOrderStatus starts true here, while the
     * other booleans start false. It stays true until setShowOrderStatus(false) is called.
     */
    public Order(){
        this.setCartRules(new RealmList<>());
        this.setDetails(new RealmList<>());
        this.setShowOrderStatus(true);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getModule() {
        return module;
    }

    @Override
    public String getPayment() {
        return payment;
    }

    @Override
    public String getDeliveryDate() {
        return deliveryDate;
    }

    @Override
    public long getDateAdd(){
        return dateAdd;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public String getTotalPaid() {
        return totalPaid;
    }

    @Override
    public String getCurrentState() {
        return currentState;
    }

    @Override
    public String getCurrentStateColor() {
        return currentStateColor;
    }

    @Override
    public Address getAddressInvoice() {
        return addressInvoice;
    }

    public void setAddressInvoice(Address addressInvoice) {
        this.addressInvoice = addressInvoice;
    }

    @Override
    public Address getAddressDelivery() {
        return addressDelivery;
    }

    public void setAddressDelivery(Address addressDelivery) {
        this.addressDelivery = addressDelivery;
    }

    /**
     * Returns the raw RealmList; fetchCartRules returns the same object typed as
     * RealmList<CartRule>.
     */
    @Override
    public RealmList getCartRules() {
        return cartRules;
    }

    /**
     * Stores the reference as given, not a copy, and accepts null and any element type.
     */
    public void setCartRules(RealmList cartRules) {
        this.cartRules = cartRules;
    }

    /**
     * Returns the details list, whose elements are OrderDetail objects.
     */
    @Override
    public RealmList getProductList() {
        return details;
    }

    public void setDetails(RealmList details) {
        this.details = details;
    }

    @Override
    public int getIdCart() {
        return idCart;
    }

    @Override
    public String getTotalPaidReal() {
        return totalPaidReal;
    }

    @Override
    public PaymentModule getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentModule paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public boolean isVirtualOrder() {
        return isVirtualOrder;
    }

    @Override
    public boolean isDelivery() {
        return delivery;
    }

    @Override
    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public boolean isShowOrderStatus() {
        return showOrderStatus;
    }

    public void setShowOrderStatus(boolean showOrderStatus) {
        this.showOrderStatus = showOrderStatus;
    }

    @Override
    public int getIdOrderState() {
        return idOrderState;
    }

    @Override
    public boolean isPaid() {
        return paid;
    }

    @Override
    public boolean isShipped() {
        return shipped;
    }

    @Override
    public String getTrackingCode() {
        return trackingCode;
    }

    @Override
    public String getTrackingUrl() {
        return trackingUrl;
    }

    /**
     * Each fetch method calls its getter rather than reading the field, so the two forms always
     * agree.
     */
    public int fetchId() {
        return getId();
    }

    public String fetchModule() {
        return getModule();
    }

    public String fetchPayment() {
        return getPayment();
    }

    public long fetchDateAdd() {
        return getDateAdd();
    }

    public String fetchReference() {
        return getReference();
    }

    public String fetchTotalPaid() {
        return getTotalPaid();
    }

    public String fetchCurrentState() {
        return getCurrentState();
    }

    public String fetchCurrentStateColor() {
        return getCurrentStateColor();
    }

    public String fetchTrackingUrl() {
        return getTrackingUrl();
    }

    public Address fetchAddressInvoice() {
        return getAddressInvoice();
    }

    public Address fetchAddressDelivery() {
        return getAddressDelivery();
    }

    /**
     * Unchecked conversion from the raw list: a wrong element type surfaces only as a
     * ClassCastException where an element is read as CartRule.
     */
    public RealmList<CartRule> fetchCartRules() {
        return getCartRules();
    }

    public String fetchNote() {
        return getNote();
    }

    public Carrier fetchCarrier() {
        return getCarrier();
    }

    public PaymentModule fetchPaymentMethod() {
        return getPaymentMethod();
    }

    public RealmList<OrderDetail> fetchDetails() {
        return getProductList();
    }

    public boolean fetchVirtualOrder() {
        return isVirtualOrder();
    }

    public boolean fetchShowOrderStatus() {
        return isShowOrderStatus();
    }

    public String getTotalProducts() {
        return totalProducts;
    }
}
