/*
 * Called with the chosen category's id and name and a visible flag.
 */
package unnamed;

/**
 * Receives the category chosen in a category list.
 */
public interface CategorySelectionListener {
    void onCategorySelected(int categoryId, String categoryName, boolean visible);
}
