/* Part of the host stand-in's database layer: builds the JPQL that Q, SimpleQuery and UpdateQuery
 * run, with every value passed as a parameter. */
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

class QueryBuilder {
    final Class<?> entity;
    final List<String> conditions = new ArrayList<>();
    final Map<String, Object> params = new LinkedHashMap<>();
    final List<String> selects = new ArrayList<>();
    final List<String> orders = new ArrayList<>();
    int limit = -1;

    QueryBuilder(Class<?> entity) {
        this.entity = entity;
    }

    private String param(Object value) {
        String name = "p" + params.size();
        params.put(name, value);
        return ":" + name;
    }

    void cond(SingularAttribute attr, String op, Object value) {
        String field = "e." + attr.getName();
        if (value == null && (op.equals("=") || op.equals("!="))) {
            conditions.add(field + (op.equals("=") ? " is null" : " is not null"));
        } else if (op.equals("in") || op.equals("not in")) {
            if (((Collection<?>) value).isEmpty()) {
                conditions.add(op.equals("in") ? "1 = 0" : "1 = 1");
            } else {
                conditions.add(field + " " + op + " (" + param(value) + ")");
            }
        } else if (op.equals("is null") || op.equals("is not null")) {
            conditions.add(field + " " + op);
        } else {
            conditions.add(field + " " + op + " " + param(asColumnType(attr, value)));
        }
    }

    /** A number given for a Long column (e.g. 0 or an int port) is bound as a Long, the column's type. */
    private static Object asColumnType(SingularAttribute attr, Object value) {
        Class<?> type = attr.getJavaType();
        return value instanceof Number && (type == Long.class || type == long.class) ? ((Number) value).longValue() : value;
    }

    void select(SingularAttribute... attrs) {
        for (SingularAttribute a : attrs) {
            selects.add("e." + a.getName());
        }
    }

    void orderBy(SingularAttribute attr, String dir) {
        orders.add("e." + attr.getName() + " " + dir);
    }

    /** An entity by its name; a mapped superclass (e.g. ResourceVO) by its full name, which queries
     * every entity that extends it. */
    String entityName() {
        return entity.isAnnotationPresent(javax.persistence.Entity.class) ? entity.getSimpleName() : entity.getName();
    }

    String where() {
        return conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
    }

    String selectJpql() {
        String what = selects.isEmpty() ? "e" : String.join(", ", selects);
        String order = orders.isEmpty() ? "" : " order by " + String.join(", ", orders);
        return "select " + what + " from " + entityName() + " e" + where() + order;
    }

    <T> List<T> list(Class<T> clz) {
        return DatabaseFacade.get().list(selectJpql(), clz, params, limit);
    }

    <T> T first(Class<T> clz) {
        int old = limit;
        limit = 1;
        List<T> l = list(clz);
        limit = old;
        return l.isEmpty() ? null : l.get(0);
    }

    long count() {
        return DatabaseFacade.get().list("select count(e) from " + entityName() + " e" + where(), Long.class, params, -1).get(0);
    }
}
