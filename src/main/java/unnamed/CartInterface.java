/*
 * Read-only view of a stored cart: its ids, addresses, carrier, cart rules, currency, payment
 * amounts as numbers, totals as formatted text, info messages, payment step, products and whether
 * the cart is virtual.
 */
package unnamed;

import io.realm.RealmList;

/**
 * The accessors of Cart.
 */
public interface CartInterface {
    int getId();
    int getIdCustomer();
    int getIdGuest();
    int getIdAddressDelivery();
    int getIdAddressInvoice();
    int getIdCarrier();
    RealmList getCartRules();
    String getCurrencyIso();
    double getPaymentAmount();
    double getPaymentProducts();
    double getPaymentShipping();
    String getTotal();
    String getShippingTotal();
    String getProductsTotal();
    RealmList getInfoMessages();
    StepResult getPayment();
    RealmList getProducts();
    boolean isVirtualCart();
}
