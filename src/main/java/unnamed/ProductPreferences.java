/*
 * Static accessors that keep a few product-list settings (a count, update times, a sort order and
 * encoded facets) in the preferences file named by NAME_PREFERENCES, each under its own key
 * constant. Writes go through the BasePreferences save helpers. Reads return 0 for numbers and
 * null for strings when nothing is stored.
 */
package unnamed;

import android.content.Context;

public class ProductPreferences extends BasePreferences {
    private static final String NAME_PREFERENCES = "ProductsPreferences";
    private static final String COUNT = "count";
    private static final String LAST_CATEGORIES_UPDATE_TIME = "lastCategoriesUpdateTime";
    private static final String LAST_PRODUCT_UPDATE_TIME = "lastProductUpdateTime";
    private static final String SORT_ORDER = "sortOrder";
    private static final String ENCODED_FACETS = "encodedFacets";

    public static int getCount(Context context){
        return getPreferences(context, NAME_PREFERENCES).getInt(COUNT,0);
    }

    public static void setCount(Context context, int count){
        saveInt(context, NAME_PREFERENCES, COUNT, count);
    }

    public static void setLastProductUpdateTime(Context context,long time){
        saveLong(context, NAME_PREFERENCES, LAST_PRODUCT_UPDATE_TIME, time);
    }

    public static String getSortOrder(Context context){
        // Null until a value is stored; ProductsFragment stores it from the sort dialog or from a
        // non-empty orderFlag argument.
        return getPreferences(context, NAME_PREFERENCES).getString(SORT_ORDER,null);
    }

    public static void setLastCategoriesUpdateTime(Context context,long time){
        saveLong(context, NAME_PREFERENCES, LAST_CATEGORIES_UPDATE_TIME, time);
    }

    public static String getEncodedFacets(Context context){
        // Null when unset. On the showcase screen ProductsFragment reads the facet filter from
        // here instead of from its own field.
        return getPreferences(context, NAME_PREFERENCES).getString(ENCODED_FACETS,null);
    }

    public static void setSortOrder(Context context, String sortOrder){
        saveString(context, NAME_PREFERENCES, SORT_ORDER, sortOrder);
    }

    public static long getLastProductUpdateTime(Context context){
        // 0 means no update time has been stored yet.
        return getPreferences(context, NAME_PREFERENCES).getLong(LAST_PRODUCT_UPDATE_TIME, 0);
    }

    public static void setEncodedFacets(Context context, String encodedFacets){
        saveString(context, NAME_PREFERENCES, ENCODED_FACETS, encodedFacets);
    }

    public static long getLastCategoriesUpdateTime(Context context){
        // 0 means no category update time has been stored yet.
        return getPreferences(context, NAME_PREFERENCES).getLong(LAST_CATEGORIES_UPDATE_TIME, 0);
    }

}
