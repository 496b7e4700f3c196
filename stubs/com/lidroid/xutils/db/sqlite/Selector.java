// Stand-in for the xUtils database library (not served): a query on one entity's table.
// Values are kept apart from the SQL and bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    final Class<?> entityType;
    final StringBuilder where = new StringBuilder();
    final List<String> args = new ArrayList<String>();
    String orderBy = "";

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(String column, String op, Object value) {
        where.append(column).append(' ').append(op).append(" ?");
        args.add(String.valueOf(value(value)));
        return this;
    }

    /** Dates are stored as their millis and booleans as 0 or 1. */
    public static Object value(Object value) {
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value;
    }

    public Selector and(String column, String op, Object value) {
        where.append(" AND ");
        return where(column, op, value);
    }

    public Selector orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = " ORDER BY " + column + (desc ? " DESC" : "");
        return this;
    }

    public String toSql(String table) {
        return "SELECT * FROM " + table + (where.length() > 0 ? " WHERE " + where : "") + orderBy;
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
