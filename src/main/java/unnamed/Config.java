/*
 * Stored profile of the logged-in customer, keyed by id: gender as a number, first and last name,
 * email and two opt-in flags. Every field is exposed through a getter only, with no setters.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in customer's profile, as the account screen edits it.
 */
public class Config extends RealmObject {
    @PrimaryKey
    private int id;
    private int gender;
    private String firstName;
    private String lastName;
    private String email;
    private boolean firstOptIn;
    private boolean secondOptIn;

    public int getGender() {
        return gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isFirstOptIn() {
        return firstOptIn;
    }

    public boolean isSecondOptIn() {
        return secondOptIn;
    }
}
