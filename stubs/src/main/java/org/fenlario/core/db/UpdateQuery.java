/* Stands in for the host server's bulk update and delete builder over an entity. */
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

public class UpdateQuery {
    private final QueryBuilder b;
    private final List<SingularAttribute> setAttrs = new ArrayList<>();
    private final List<Object> setValues = new ArrayList<>();

    UpdateQuery(Class<?> clz) {
        b = new QueryBuilder(clz);
    }

    public static UpdateQuery New(Class<?> clz) {
        return new UpdateQuery(clz);
    }

    public UpdateQuery eq(SingularAttribute attr, Object val) {
        b.cond(attr, "=", val);
        return this;
    }

    public UpdateQuery notEq(SingularAttribute attr, Object val) {
        b.cond(attr, "!=", val);
        return this;
    }

    public UpdateQuery in(SingularAttribute attr, Collection val) {
        b.cond(attr, "in", val);
        return this;
    }

    public UpdateQuery set(SingularAttribute attr, Object val) {
        setAttrs.add(attr);
        setValues.add(val);
        return this;
    }

    public int update() {
        List<String> sets = new ArrayList<>();
        for (int i = 0; i < setAttrs.size(); i++) {
            String name = "s" + i;
            b.params.put(name, setValues.get(i));
            sets.add("e." + setAttrs.get(i).getName() + " = :" + name);
        }
        return DatabaseFacade.get().execute("update " + b.entity.getSimpleName() + " e set " + String.join(", ", sets) + b.where(), b.params);
    }

    public int delete() {
        return hardDelete();
    }

    public int hardDelete() {
        return DatabaseFacade.get().execute("delete from " + b.entity.getSimpleName() + " e" + b.where(), b.params);
    }
}
