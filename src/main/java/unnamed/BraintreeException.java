/*
 * Checked exception that copies its cause's message, so the cause must not be null.
 */
package unnamed;

/**
 * A Braintree session could not be started, e.g. because the client token was not valid.
 */
public class BraintreeException extends Exception {

    public BraintreeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
