/*
 * Creates the Braintree fragment for an activity through a single factory. The library's
 * InvalidArgumentException becomes the checked BraintreeException, so callers handle one failure
 * type.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;

/**
 * A Braintree session bound to an activity: the Braintree fragment, which delivers its results
 * (e.g. a payment method nonce) to the activity's Braintree listeners.
 */
public class BraintreeSession {

    /**
     * Package-private and set once, so other classes in this package can reach the fragment but
     * never replace it.
     */
    final BraintreeFragment fragment;

    private BraintreeSession(BraintreeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param activity      Activity receiving the session's results
     * @param authorization Client token or tokenization key issued by the shop
     */
    public static BraintreeSession newInstance(AppCompatActivity activity, String authorization) throws BraintreeException {
        try {
            // A bad authorization fails here, before any session object exists.
            return new BraintreeSession(BraintreeFragment.newInstance(activity, authorization));
        } catch (InvalidArgumentException e) {
            throw new BraintreeException(e);
        }
    }
}
