/*
 * Holds one integer id, which can only be read through getId.
 */
package unnamed;

/**
 * A reference to one of the shop's content pages.
 */
public class PageInfo {
    private int id;

    public int getId() {
        return id;
    }
}
