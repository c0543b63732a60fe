package unnamed;

/**
 * Kinds of payment the shop answers cart/init_payment with. The constants are named exactly as the
 * server writes them, since OrderSummaryViewModel matches them with valueOf.
 */
public enum PaymentType {
    /** The app hands the payment to a provider's SDK or app (PayPal, Stripe, Satispay). */
    sdk,
    /** The payment runs on the gateway's web page. */
    web,
    /** Paid later (bank wire, cash on delivery): the order is placed at once. */
    paymentdelayed
}
