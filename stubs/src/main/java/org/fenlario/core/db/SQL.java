/* Stands in for the host server's JPQL runner: a query as written with named parameters, or an
 * update/delete builder over an entity. */
package org.fenlario.core.db;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SQL {
    private final String jpql;
    private final Class<?> returnClass;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private int limit = -1;

    private SQL(String jpql, Class<?> returnClass) {
        this.jpql = jpql;
        this.returnClass = returnClass;
    }

    public static SQL New(String jpql) {
        return new SQL(jpql, Object.class);
    }

    public static SQL New(String jpql, Class<?> returnClass) {
        return new SQL(jpql, returnClass);
    }

    public static UpdateQuery New(Class<?> entity) {
        return new UpdateQuery(entity);
    }

    public SQL param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public SQL limit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list() {
        return (List<T>) DatabaseFacade.get().list(jpql, returnClass, params, limit);
    }

    @SuppressWarnings("unchecked")
    public <T> T find() {
        List<T> l = (List<T>) DatabaseFacade.get().list(jpql, returnClass, params, 1);
        return l.isEmpty() ? null : l.get(0);
    }

    public int execute() {
        return DatabaseFacade.get().execute(jpql, params);
    }
}
