package com.cynenix.mrshop.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For TouchImageView pages, canScrollBy with the negated drag delta decides whether the pager
     * counts the page as scrollable, instead of the default check.
     */
    @Override
    public boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if (view instanceof TouchImageView) {
            TouchImageView v = (TouchImageView) view;
            return v.canScrollBy(-dx);
        }
        return super.canScroll(view, checkV, dx, x, y);
    }
}
