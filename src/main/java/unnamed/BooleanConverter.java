/*
 * Two static helpers with no shared state.
 */
package unnamed;

/**
 * Small value conversions for the shop's requests and links.
 */
public class BooleanConverter {

    /**
     * The shop's flags: 1 for true, 0 for false.
     */
    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * The page or user name at the end of a social network URL ("https://twitter.com/shop/" gives
     * "shop"); null stays null.
     */
    public static String lastPathSegment(String url) {
        if (url == null) {
            return null;
        }
        // Only one trailing slash is dropped. "a/b//" becomes "a/b/", lastIndexOf gives 3, and
        // substring(4) returns an empty string; with no slash at all, the whole string comes back.
        String path = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
