/*
 * Carries the parameters of one payment as a plain, non-Realm Serializable object with read-only
 * getters. It covers amount and currency, method, type and gateway, a web call given by method and
 * body, three lists of return URLs, and SDK token and provider strings. Nothing in this class
 * assigns a field.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class PaymentRequest implements Serializable {
    private String reference;
    private String currencyCode;
    /**
     * A double that sits beside both the currencyCode and currency strings; this class neither
     * rounds it nor ties it to either of them.
     */
    private double amount;
    private String method;
    private String type;
    private String gateway;
    private String webMethod;
    private String webBody;
    /**
     * Each outcome has its own list, returned as the stored reference. Java serialization of the
     * request succeeds only if these List instances are themselves serializable.
     */
    private List<String> returnUrlSuccess;
    private List<String> returnUrlFailure;
    private List<String> returnUrlCancel;
    private String text;
    private String token;
    private String provider;
    private String currency;

    public String getType() {
        return type;
    }

    public String getGateway() {
        return gateway;
    }

    public String getWebMethod() {
        return webMethod;
    }

    public String getWebBody() {
        return webBody;
    }

    public List<String> getReturnUrlSuccess() {
        return returnUrlSuccess;
    }

    public List<String> getReturnUrlFailure() {
        return returnUrlFailure;
    }

    public List<String> getReturnUrlCancel() {
        return returnUrlCancel;
    }

    public String getText() {
        return text;
    }

    public String getReference() {
        return reference;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getAmount() {
        return amount;
    }

    public String getMethod() {
        return method;
    }

    /**
     * @return What the payment's SDK starts from: a Braintree client token, a Stripe ephemeral key
     * (JSON) or a Satispay charge id
     */
    public String getToken() {
        return token;
    }

    /**
     * @return Provider of a PayPal payment ("BT" for the Braintree drop-in)
     */
    public String getProvider() {
        return provider;
    }

    public String getCurrency() {
        return currency;
    }
}
