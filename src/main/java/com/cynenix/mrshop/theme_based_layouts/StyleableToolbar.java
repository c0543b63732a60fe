/*
 * Colours a toolbar at inflation: the primary theme colour behind it and the theme's
 * text-on-primary colour for its title.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import unnamed.SettingsProvider;
import unnamed.ThemeConfig;

/**
 * A toolbar in the shop theme's primary colour, its title in the theme's text colour on primary.
 */
public class StyleableToolbar extends Toolbar {

    public StyleableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ColoredImageView.themeColor(context, false));
        ThemeConfig theme = SettingsProvider.getTheme(context);
        // A missing theme throws NullPointerException here and an unreadable string throws
        // IllegalArgumentException; both are RuntimeExceptions, so either case gives a white
        // title.
        try {
            setTitleTextColor(Color.parseColor(theme.getTextColorOnPrimary()));
        } catch (RuntimeException e) {
            setTitleTextColor(Color.WHITE);
        }
    }
}
