/*
 * A plain currency record with id, code, alias and default flag, read only through getters;
 * nothing shown here sets the fields.
 */
package unnamed;

/**
 * A currency the shop sells in (the shop settings' list of currencies).
 */
public class Currency {
    private int id;
    private String code;
    private String alias;
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
