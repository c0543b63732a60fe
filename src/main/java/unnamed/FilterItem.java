/*
 * Realm keeps each facet value with its group id, name and selection flag. assignIdGroup is the
 * only writer shown here, and it links the value to its group.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * A value of a facet; filterData is the product list filter that choosing it gives.
 */
public class FilterItem extends RealmObject {
    private int id;
    private int idGroup;
    private String name;
    private boolean selected;
    private String filterData;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getFilterData() {
        return filterData;
    }

    public void assignIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }
}
