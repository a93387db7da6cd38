/* Stands in for the host server's two-entity query (Q.New(A, B)): conditions on either entity
 * (table0()/table1() choose which), a join written as eq(attrOfA) then table1(attrOfB), and the
 * selected attributes as tuples. Every value is a parameter. */
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

public class Q2 {
    private final Class<?>[] entities;
    private String alias = "t0";
    private String pendingJoin;
    private final List<String> conditions = new ArrayList<>();
    private final List<String> selects = new ArrayList<>();
    private final Map<String, Object> params = new LinkedHashMap<>();

    Q2(Class<?> a, Class<?> b) {
        entities = new Class<?>[]{a, b};
    }

    public Q2 table0() {
        alias = "t0";
        return this;
    }

    public Q2 table1() {
        alias = "t1";
        return this;
    }

    /** Ends a join begun with eq(attr): that attribute equals this one of the second entity. */
    public Q2 table1(SingularAttribute attr) {
        conditions.add(pendingJoin + " = t1." + attr.getName());
        pendingJoin = null;
        alias = "t1";
        return this;
    }

    /** Begins a join on this attribute of the current entity. */
    public Q2 eq(SingularAttribute attr) {
        pendingJoin = alias + "." + attr.getName();
        return this;
    }

    private Q2 cond(SingularAttribute attr, String op, Object val) {
        String name = "p" + params.size();
        params.put(name, val);
        conditions.add(alias + "." + attr.getName() + " " + op + " (:" + name + ")");
        return this;
    }

    public Q2 eq(SingularAttribute attr, Object val) {
        return cond(attr, "=", val);
    }

    public Q2 notEq(SingularAttribute attr, Object val) {
        return cond(attr, "!=", val);
    }

    public Q2 in(SingularAttribute attr, Collection val) {
        return cond(attr, "in", val);
    }

    public Q2 select(SingularAttribute... attrs) {
        for (SingularAttribute a : attrs) {
            selects.add(alias + "." + a.getName());
        }
        return this;
    }

    public List<Tuple> listTuple() {
        String jpql = "select " + String.join(", ", selects) + " from " + entities[0].getSimpleName() + " t0, "
                + entities[1].getSimpleName() + " t1" + (conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions));
        return DatabaseFacade.get().list(jpql, Tuple.class, params, -1);
    }
}
