/*
 * Frame layout for one tab: it inflates a child layout with an underline, icon and title and
 * switches them between selected and unselected looks. The selected state is kept in its own
 * field, and setSelected stores it before restyling. Attributes supply both icons, the title and
 * the initial state.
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
import com.solrator.utils.Utils;

public class TabChildView extends FrameLayout {
    private View line;
    private ImageView icon;
    private TextView title;
    private Drawable unselectedIcon;
    private Drawable selectedIcon;
    /**
     * Own flag behind the overridden isSelected/setSelected pair; the View's built-in selected
     * state is not passed to super.
     */
    private boolean selected;

    public TabChildView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public TabChildView(Context context, AttributeSet attr) {
        super(context, attr);
        applyAttributes(attr);
    }

    public TabChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // The flag is stored even when the view is not restyled; the visuals change only when both
        // icons were given, so a view built without attributes never restyles.
        if(selectedIcon != null && unselectedIcon != null) {
            // INVISIBLE rather than GONE keeps the underline's space, so the tab does not shift
            // when selection changes.
            line.setVisibility(selected ? VISIBLE : INVISIBLE);
            icon.setImageDrawable(selected ? selectedIcon : unselectedIcon);
            // For example, selected gives the colorPrimary text color and unselected gives
            // textColorThirdly.
            title.setTextColor(Utils.getColor(getContext(), selected ? R.color.colorPrimary : R.color.textColorThirdly));
        }
    }

    private void applyAttributes(AttributeSet attr) {
        View root = inflate(getContext(), R.layout.item_tab_child, null);
        addView(root);

        // The child views are looked up before the attributes are read, because the setSelected
        // call below uses them.
        line = root.findViewById(R.id.line);
        icon = (ImageView) root.findViewById(R.id.img);
        title = (TextView) root.findViewById(R.id.title);

        if (attr != null) {
            TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.TabChildView);
            selectedIcon = a.getDrawable(R.styleable.TabChildView_tabSelectedIcon);
            unselectedIcon = a.getDrawable(R.styleable.TabChildView_tabIcon);
            // Runs after both icons are read, so the initial state is drawn at once; tabSelected
            // defaults to false.
            setSelected(a.getBoolean(R.styleable.TabChildView_tabSelected, false));
            String titleText = a.getString(R.styleable.TabChildView_tabTitle);
            title.setText(titleText);

            a.recycle();
        }
    }
}
