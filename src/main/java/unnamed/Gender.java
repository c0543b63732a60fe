/*
 * Pairs each gender with the integer the shop uses. For example, FEMALE.getValue() returns 2 and
 * NONE returns 0.
 */
package unnamed;

/**
 * The customer's gender as the shop stores it (id_gender).
 */
public enum Gender {
    NONE(0), MALE(1), FEMALE(2);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
