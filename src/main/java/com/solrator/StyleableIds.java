package com.solrator;

/**
 * Attribute arrays of the custom views, declared in res/values/attrs.xml. The indices the views
 * read follow the order of the attributes there.
 */
public final class StyleableIds {
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int[] SettingRowView = R.styleable.SettingRowView;
    public static final int[] TabChildView = R.styleable.TabChildView;
}
