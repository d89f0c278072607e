/*
 * Text view that draws glyphs from an icon font asset, with 10 pixels of padding on every side.
 * Each constructor applies the padding and then the font, and all instances share one lazily
 * loaded typeface.
 */
package com.solrator.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class FontIcon extends TextView {
    private static final String TAG = FontIcon.class.getSimpleName();
    /**
     * Shared by every instance and loaded at most once per process; if loading fails it stays
     * null, so the next constructed view tries again.
     */
    private static Typeface typeface;

    public FontIcon(Context context) {
        super(context);
        applyPadding();
        setFont(context);
    }

    public FontIcon(Context context, AttributeSet attr) {
        super(context, attr);
        applyPadding();
        setFont(context);
    }

    public FontIcon(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        applyPadding();
        setFont(context);
    }

    private void applyPadding() {
        setPadding(10, 10, 10, 10);
    }

    private void setFont(Context context) {
        // In a design-tool preview, neither loading nor setTypeface runs.
        if (!isInEditMode()) {
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "material-design-iconic-font.ttf");
                    Log.d(TAG, "Font material loaded");
                } catch (RuntimeException e) {
                    Log.e(TAG, "Font material not loaded");
                }
            }
            // Applied even when the load just failed.
            setTypeface(typeface);
        }
    }
}
