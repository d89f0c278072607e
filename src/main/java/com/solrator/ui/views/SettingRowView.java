/*
 * Frame layout that inflates a settings-row layout as its only child and fills that row's title
 * text and icon from the rowTitle and rowIcon layout attributes.
 */
package com.solrator.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrator.R;

public class SettingRowView extends FrameLayout {

    public SettingRowView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public SettingRowView(Context context, AttributeSet attr) {
        super(context, attr);
        applyAttributes(attr);
    }

    public SettingRowView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        applyAttributes(attr);
    }

    private void applyAttributes(AttributeSet attr) {
        // The row is inflated and added before attributes are checked, so even the code-only
        // constructor gets the full row layout.
        View root = inflate(getContext(), R.layout.item_settings, null);
        addView(root);
        // Without attributes, the title and icon keep whatever the inflated layout defines.
        if (attr != null) {
            TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.SettingRowView);
            String title = a.getString(R.styleable.SettingRowView_rowTitle);
            // An unset attribute yields null here, and that null is passed straight to the text
            // view or image view below.
            Drawable icon = a.getDrawable(R.styleable.SettingRowView_rowIcon);
            ((TextView) root.findViewById(R.id.tv_title)).setText(title);
            ((ImageView) root.findViewById(R.id.iv_icon)).setImageDrawable(icon);
            // Returns the styled array once both values are read.
            a.recycle();
        }
    }
}
