/* Stands in for the host server's older query builder over an entity. */
package org.fenlario.core.db;

import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

public class SimpleQuery<T> {
    public enum Op {
        EQ("="), NOT_EQ("!="), GT(">"), GTE(">="), LT("<"), LTE("<="), IN("in"), NOT_IN("not in"), LIKE("like");

        final String jpql;

        Op(String jpql) {
            this.jpql = jpql;
        }
    }

    public enum Od {
        ASC, DESC
    }

    private final QueryBuilder b;
    private final Class<T> clz;

    SimpleQuery(Class<T> clz) {
        this.clz = clz;
        b = new QueryBuilder(clz);
    }

    /** The host's form takes the values as varargs: an array of one value is that value. */
    public SimpleQuery<T> add(SingularAttribute attr, Op op, Object val) {
        if (val instanceof Object[]) {
            Object[] vals = (Object[]) val;
            val = vals.length == 1 ? vals[0] : java.util.Arrays.asList(vals);
        }
        b.cond(attr, op.jpql, val);
        return this;
    }

    public SimpleQuery<T> select(SingularAttribute... attrs) {
        b.select(attrs);
        return this;
    }

    public T find() {
        return b.first(clz);
    }

    public List<T> list() {
        return b.list(clz);
    }

    @SuppressWarnings("unchecked")
    public <K> K findValue() {
        return (K) b.first(Object.class);
    }

    @SuppressWarnings("unchecked")
    public <K> List<K> listValue() {
        return (List<K>) b.list(Object.class);
    }

    public boolean isExists() {
        return b.count() > 0;
    }
}
