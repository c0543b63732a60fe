/*
 * A product feature: its id, display position, name and value.
 */
package unnamed;

/**
 * The accessors of ProductFeature.
 */
public interface ProductFeatureSource {
    int getId();
    int getPosition();
    String getName();
    String getValue();
}
