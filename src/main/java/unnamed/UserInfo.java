/*
 * Login response holder with the customer id, session token and customer group; Gson fills the
 * fields, not code here.
 */
package unnamed;

/**
 * The customer's session returned by a login (parsed with Gson, LOWER_CASE_WITH_UNDERSCORES).
 */
public class UserInfo {

    private String id;
    private String token;
    private Group group;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // Leaves the token out of the text and prints null when there is no group.
        return "UserInfo{id=" + id + ", group=" + (group != null ? group.getId() : null) + "}";
    }

    /**
     * The customer group the prices are computed for.
     */
    public static class Group {

        private int id;

        public int getId() {
            return id;
        }
    }
}
