package unnamed;

import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;

/**
 * Receives the payment method nonce of a Braintree session (PayPal or drop-in). A Braintree
 * session hands its nonce to the activity it is bound to when the activity implements this.
 */
public interface PaymentMethodListener extends PaymentMethodNonceCreatedListener {
}
