/*
 * Read-only view of a step result: its id, whether it may proceed, and a message.
 */
package unnamed;

/**
 * The accessors of StepResult.
 */
public interface StepResultSource {
    String getId();
    boolean isCanProceed();
    String getMessage();
}
