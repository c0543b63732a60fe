package unnamed;

/**
 * Age restriction configuration.
 */
@SuppressWarnings("unused")
public class AgeRestriction {

    /** Whether age restriction is active or not. */
    private boolean active;

    /** Minimum age. */
    private int minimumAge;

    /**
     * Whether age restriction is active or not.
     *
     * @return age restriction status
     */
    public boolean isActive() {
        // A new instance is inactive.
        return active;
    }

    /**
     * Minimum age.
     *
     * @return minimum age
     */
    public int getMinimumAge() {
        // 0 unless the field was populated.
        return minimumAge;
    }
}
