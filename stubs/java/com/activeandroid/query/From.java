/*
 * Stand-in for the ActiveAndroid library (see ActiveAndroid.java and the README).
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

/**
 * A query on one model's table, with an optional WHERE clause whose values are bound as
 * parameters.
 */
public final class From {

    private final Class<? extends Model> type;
    private String where;
    private String[] arguments;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... values) {
        where = clause;
        arguments = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            arguments[i] = String.valueOf(values[i]);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) Model.query(type, where, arguments);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
