package unnamed;

import androidx.databinding.ObservableBoolean;

import java.util.List;

/**
 * Represents a product attribute which can be selected.
 */
public class AttributeItemModel {

    // product attribute
    private ProductAttribute attribute;

    /**
     * Observable selection state for this attribute.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);

    /**
     * Whether this is the first item in its group.
     */
    private boolean first;

    /**
     * Flag to hide or show the group name/header.
     */
    private boolean groupVisible;

    /**
     * The attribute listener to fire selections to.
     */
    private AttributeListener listener;

    /**
     * Create a new AttributeItemModel instance.
     *
     * @param attribute    the single product attribute object
     * @param first        a flag to set this attribute as first attribute in its particular group
     * @param groupVisible a flag to hide or show the group header
     * @param groupIndex   the group index
     * @param listener     a listener providing the valid ids and the selection state
     */
    public AttributeItemModel(ProductAttribute attribute, boolean first, boolean groupVisible, int groupIndex, AttributeListener listener) {
        this.attribute = attribute;
        this.first = first;
        this.groupVisible = groupVisible;
        this.listener = listener;

        // Runs after attribute and listener are assigned, because isPreselected may read both.
        selected.set(isPreselected(groupIndex));
    }

    /**
     * Selected when the index is 0, or when it matches this attribute's group while the listener's state is 1.
     */
    private boolean isPreselected(int groupIndex) {
        // && binds tighter than ||, so index 0 selects on its own without touching attribute or
        // listener. Any other index needs a non-null attribute, and getSelectedCount is read only
        // when the group id matches. E.g. index 3 with group id 3 gives true for a count of 1 and
        // false for a count of 2.
        return groupIndex == 0 || groupIndex == attribute.readIdGroup() && listener.getSelectedCount() == 1;
    }

    /**
     * Get the value of this attribute.
     *
     * @return a readable value for display
     */
    public String getValue() {
        // Null when the groups list is null or empty; otherwise the first group's name.
        return attribute.readAttributesGroups() != null && attribute.readAttributesGroups().size() != 0 ? attribute.readAttributesGroups().get(0).readName() : null;
    }

    /**
     * Select this attribute.
     */
    public void select(int groupIndex) {
        // Ends with selected set to true for any groupIndex.
        for (Integer id : attribute.readIdProductAttributes()) {
            if (listener.getValidIds().contains(id)) {
                break;
            }
        }
        isPreselected(groupIndex);
        selected.set(true);
    }

    public void setChecked(boolean value) {
        checked.set(value);
    }
    /**
     * Kept apart from selected; fireSelection reads only selected, so checking alone fires
     * nothing.
     */
    public ObservableBoolean checked = new ObservableBoolean(false);

    /**
     * Returns the label of this attribute.
     *
     * @return the attribute's label
     */
    public String getLabel() {
        return attribute.readUid();
    }

    /**
     * Returns the item name/description.
     *
     * @return a description to display
     */
    public String getDescription() {
        return attribute.readName();
    }

    /**
     * Returns the attribute group id.
     *
     * @return the id of the group this attribute belongs to
     */
    public int getGroupId() {
        return attribute.readIdGroup();
    }

    /**
     * Get the group visible flag.
     *
     * @return true if header visible, false otherwise
     */
    public boolean getGroupVisible() {
        return groupVisible;
    }

    /**
     * Fire attribute selection through the provided listener, if this attribute is selected.
     */
    public void fireSelection() {
        // Nothing is fired for an unselected item.
        if (!selected.get()) return;
        listener.onAttributeSelected(attribute);
    }

    /**
     * Listener for attribute selection.
     */
    public interface AttributeListener {

        /**
         * Returns a list holding valid attribute identifiers.
         *
         * @return the list holding valid ids
         */
        List<Integer> getValidIds();

        /**
         * Fires attribute value selection.
         *
         * @param attribute the selected attribute
         */
        void onAttributeSelected(ProductAttribute attribute);

        /**
         * Get the number of attributes selected so far.
         *
         * @return the number of selected attributes
         */
        int getSelectedCount();
    }
}
