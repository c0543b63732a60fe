/*
 * A grid layout manager that refuses vertical scrolling.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid inside a scrolling page: the page scrolls, the grid never does.
 */
public class UnscrollableGridLayoutManager extends GridLayoutManager {

    public UnscrollableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means the RecyclerView does not take vertical drags, so they are left to
        // the scrolling container around it.
        return false;
    }
}
