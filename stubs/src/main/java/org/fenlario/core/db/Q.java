/* Stands in for the host server's typed query builder over an entity and its static metamodel. */
package org.fenlario.core.db;

import java.util.Collection;
import java.util.List;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

public class Q {
    private final QueryBuilder b;

    private Q(Class<?> clz) {
        b = new QueryBuilder(clz);
    }

    public static Q New(Class<?> clz) {
        return new Q(clz);
    }

    public static Q2 New(Class<?> clz0, Class<?> clz1) {
        return new Q2(clz0, clz1);
    }

    public Q select(SingularAttribute... attrs) {
        b.select(attrs);
        return this;
    }

    public Q eq(SingularAttribute attr, Object val) {
        b.cond(attr, "=", val);
        return this;
    }

    public Q notEq(SingularAttribute attr, Object val) {
        b.cond(attr, "!=", val);
        return this;
    }

    public Q in(SingularAttribute attr, Collection val) {
        b.cond(attr, "in", val);
        return this;
    }

    public Q notIn(SingularAttribute attr, Collection val) {
        b.cond(attr, "not in", val);
        return this;
    }

    public Q like(SingularAttribute attr, Object val) {
        b.cond(attr, "like", val);
        return this;
    }

    public Q gte(SingularAttribute attr, Object val) {
        b.cond(attr, ">=", val);
        return this;
    }

    public Q lte(SingularAttribute attr, Object val) {
        b.cond(attr, "<=", val);
        return this;
    }

    public Q lt(SingularAttribute attr, Object val) {
        b.cond(attr, "<", val);
        return this;
    }

    public Q notNull(SingularAttribute attr) {
        b.cond(attr, "is not null", null);
        return this;
    }

    public Q orderBy(SingularAttribute attr, SimpleQuery.Od od) {
        b.orderBy(attr, od.toString());
        return this;
    }

    public Q limit(int limit) {
        b.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T find() {
        return (T) b.first(Object.class);
    }

    @SuppressWarnings("unchecked")
    public <T> T findValue() {
        return (T) b.first(Object.class);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list() {
        return (List<T>) b.list(Object.class);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> listValues() {
        return (List<T>) b.list(Object.class);
    }

    public List<Tuple> listTuple() {
        return b.list(Tuple.class);
    }

    public Tuple findTuple() {
        return b.first(Tuple.class);
    }

    public Long count() {
        return b.count();
    }

    public boolean isExists() {
        return b.count() > 0;
    }
}
