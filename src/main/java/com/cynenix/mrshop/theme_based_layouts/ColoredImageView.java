/*
 * Tints an image with the secondary theme colour and holds themeColor, the colour lookup that the
 * other themed widgets in this package share.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.cynenix.mrshop.R;

import unnamed.SettingsProvider;
import unnamed.ThemeConfig;

/**
 * An icon tinted with the shop theme's secondary colour.
 */
public class ColoredImageView extends AppCompatImageView {

    public ColoredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, keeping its shape and
        // transparency.
        setColorFilter(themeColor(context, true), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The theme's primary or secondary colour; the app's own colour while the shop sent none.
     */
    static int themeColor(Context context, boolean secondary) {
        ThemeConfig theme = SettingsProvider.getTheme(context);
        String color = theme == null ? null : secondary ? theme.getSecondaryColor() : theme.getPrimaryColor();
        try {
            // Any RuntimeException from parsing, such as the IllegalArgumentException for a colour
            // string parseColor cannot read, falls back to the app's bundled colour resource.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return ContextCompat.getColor(context, secondary ? R.color.color_secondary : R.color.color_primary);
        }
    }
}
