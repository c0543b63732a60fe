/*
 * A Realm-stored filter facet keyed by id; getValues and getItems both return its list of values.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A facet of a product list (a brand, an attribute group, the availability) with its values.
 */
public class FilterGroup extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;
    private RealmList<FilterItem> filters;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RealmList<FilterItem> getValues() {
        return filters;
    }

    public RealmList<FilterItem> getItems() {
        return getValues();
    }

    /** A copy outside the Realm, holding the same values. */
    public FilterGroup copy() {
        FilterGroup copy = new FilterGroup();
        copy.id = id;
        copy.name = name;
        // Only the reference is copied: the copy shares this group's filters list, so changing one
        // changes the other.
        copy.filters = filters;
        return copy;
    }
}
