/*
 * Holds one category row's display state for data binding: the label, observable flags for
 * visibility, expandability and dividers, and the category's id and name for selection.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.model.ParcelableCategory;

public class CategoryItemViewModel {

    public ObservableBoolean isVisible = new ObservableBoolean(false);
    public ObservableBoolean isExpandable = new ObservableBoolean(false);

    public ObservableBoolean showTopDivider = new ObservableBoolean(false);
    public ObservableBoolean showBottomDivider = new ObservableBoolean(false);

    private final ParcelableCategory category;

    private String displayName;


    public CategoryItemViewModel(ParcelableCategory category) {
        this(category, false);
    }

    /**
     * Replaces the label only; getCategoryName still returns the category's own name.
     */
    public CategoryItemViewModel(ParcelableCategory category, String displayName) {
        this(category, false);
        this.displayName = displayName;
    }

    public CategoryItemViewModel(ParcelableCategory category, boolean isExpandable) {
        this.category = category;
        this.displayName = category.getName();
        this.isExpandable.set(isExpandable);
        // Copied once at construction from the category.
        this.isVisible.set(category.isVisible());
    }


    public String getDisplayName() {
        return displayName;
    }

    public String getCategoryName() {
        return category.getName();
    }


    public int getCategoryId() {
        return category.getId();
    }
}
