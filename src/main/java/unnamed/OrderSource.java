/*
 * Declares the read-only accessors an order exposes: ids, payment and delivery details, both
 * addresses, cart rules, products, status and tracking. Implementers supply every value, and
 * nothing here sets one.
 */
package unnamed;

import io.realm.RealmList;

/**
 * The accessors of Order.
 */
public interface OrderSource {
    int getId();
    String getModule();
    String getPayment();
    String getDeliveryDate();
    long getDateAdd();
    String getReference();
    String getTotalPaid();
    String getCurrentState();
    String getCurrentStateColor();
    Address getAddressInvoice();
    Address getAddressDelivery();
    /**
     * Both lists are raw RealmList, so the element type is not fixed here and callers cast what
     * they read.
     */
    RealmList getCartRules();
    RealmList getProductList();
    int getIdCart();
    String getTotalPaidReal();
    PaymentModule getPaymentMethod();
    boolean isVirtualOrder();
    boolean isDelivery();
    Carrier getCarrier();
    String getNote();
    boolean isShowOrderStatus();
    int getIdOrderState();
    boolean isPaid();
    boolean isShipped();
    String getTrackingCode();
    String getTrackingUrl();
}
