package com.cynenix.mrshop.adapter.expandable;

import com.cynenix.mrshop.model.ParcelableCategory;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A top category of the tree with the rows shown when it is opened.
 */
public class ExpandableCategory extends ExpandableGroup<ParcelableCategory> {

    private final ParcelableCategory parentCategory;

    public ExpandableCategory(ParcelableCategory parentCategory, List<ParcelableCategory> childCategories) {
        super(parentCategory.getName(), childCategories);
        this.parentCategory = parentCategory;
    }

    public ParcelableCategory getParentCategory() {
        return parentCategory;
    }

    public List<ParcelableCategory> getChildCategories() {
        return getItems();
    }
}
