/*
 * Read-only description of a payment module: naming, logo, version, sandbox flag, type and the
 * total that includes its fee.
 */
package unnamed;

/**
 * The accessors of PaymentModule.
 */
public interface PaymentModuleSource {
    int getId();
    String getVersion();
    String getName();
    String getDisplayName();
    String getDescription();
    String getLogo();
    boolean isSandbox();
    String getType();
    String getTotalWithFee();
}
