/*
 * Stand-in for the ActiveAndroid library (see ActiveAndroid.java and the README).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the table named by the subclass's @Table, with one column per @Column field.
 */
public abstract class Model {

    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.columnFields(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                values.put(name, value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // A unique column declared ON CONFLICT REPLACE replaces the old row here.
        ActiveAndroid.databaseFor(getClass()).insert(ActiveAndroid.tableName(getClass()), null, values);
    }

    /**
     * Reads the rows of a model's table that match the WHERE clause, each into a new object built
     * through the model's no-argument constructor. Used by the query classes.
     */
    public static <T extends Model> List<T> query(Class<T> type, String where, String[] arguments) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = ActiveAndroid.databaseFor(type).query(ActiveAndroid.tableName(type), null,
                where, arguments, null, null, null);
        List<Field> fields = ActiveAndroid.columnFields(type);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    Class<?> fieldType = field.getType();
                    if (fieldType == int.class || fieldType == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
