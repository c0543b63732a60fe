/*
 * Holds one product feature, a name and value with a position, as a Realm object read through
 * ProductFeatureSource; nothing here assigns a field.
 */
package unnamed;

import io.realm.RealmObject;

public class ProductFeature extends RealmObject
        implements ProductFeatureSource {
    private int id;
    private int position;
    private String name;
    private String value;

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * fetchName and fetchValue return exactly what getName and getValue return.
     */
    public String fetchName() {
        return getName();
    }

    public String fetchValue() {
        return getValue();
    }


}
