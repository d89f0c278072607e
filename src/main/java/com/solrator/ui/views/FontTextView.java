/*
 * Text view whose typeface comes from an asset file named by the fontFile layout attribute;
 * without that attribute it keeps the default typeface.
 */
package com.solrator.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrator.R;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        // With no attribute set, no styled attributes are read and no font is applied.
        applyAttributes(null);
    }

    public FontTextView(Context context, AttributeSet attr) {
        super(context, attr);
        applyAttributes(attr);
    }

    public FontTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        applyAttributes(attr);
    }

    private void applyAttributes(AttributeSet attr) {
        if (attr != null) {
            TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.FontTextView);
            // The file name is resolved under assets/opensans/, e.g. "X.ttf" loads "opensans/X.ttf".
            String fontName = a.getString(R.styleable.FontTextView_fontFile);
            // An absent attribute leaves the typeface untouched.
            if (fontName != null) {
                // A new typeface is created for every view; nothing here caches it or catches a
                // failed load.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "opensans/" + fontName);
                setTypeface(typeface);
            }
            // Released only after the string has been read from the array.
            a.recycle();
        }
    }

}
