/*
 * Immutable result passed back from registration; the two-argument constructor sets
 * needsVerification to false.
 */
package unnamed;

/**
 * Outcome of a sign-up: success, the server's message and whether the e-mail must be verified first.
 */
public class RegisterResult {

    private final boolean success;
    private final String message;
    private final boolean needsVerification;

    public RegisterResult(boolean success, String message) {
        this(success, message, false);
    }

    /**
     * message is stored as given, with no check.
     */
    public RegisterResult(boolean success, String message, boolean needsVerification) {
        this.success = success;
        this.message = message;
        this.needsVerification = needsVerification;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only when the three-argument constructor was given true.
     */
    public boolean needsVerification() {
        return needsVerification;
    }
}
