/*
 * Wraps one Braintree PayPal call so that callers pass a session instead of its fragment.
 */
package unnamed;

import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.models.PayPalRequest;

/**
 * Starts PayPal payments through a Braintree session.
 */
public class PayPalHelper {

    /**
     * Opens the PayPal checkout for a one-time payment. The nonce comes back to the session's
     * activity through PaymentMethodListener.
     */
    public static void requestPayment(BraintreeSession session, PayPalRequest request) {
        // Only the session's fragment field is read, and the request's amount and options pass
        // through unchanged.
        PayPal.requestOneTimePayment(session.fragment, request);
    }
}
