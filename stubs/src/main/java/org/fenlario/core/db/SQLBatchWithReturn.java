/* Stands in for the host server's batch of database work, in one transaction, that returns a value. */
package org.fenlario.core.db;

import org.springframework.beans.factory.annotation.Configurable;

@Configurable
public abstract class SQLBatchWithReturn<T> {
    protected DatabaseFacade databaseFacade = DatabaseFacade.get();

    protected abstract T scripts();

    protected Q q(Class<?> clz) {
        return Q.New(clz);
    }

    protected SQL sql(String jpql) {
        return SQL.New(jpql);
    }

    protected SQL sql(String jpql, Class<?> clz) {
        return SQL.New(jpql, clz);
    }

    protected UpdateQuery sql(Class<?> clz) {
        return SQL.New(clz);
    }

    protected <K> K persist(K entity) {
        databaseFacade.getEntityManager().persist(entity);
        return entity;
    }

    protected <K> K merge(K entity) {
        return databaseFacade.getEntityManager().merge(entity);
    }

    protected void remove(Object entity) {
        databaseFacade.remove(entity);
    }

    protected void flush() {
        databaseFacade.getEntityManager().flush();
    }

    public T execute() {
        return DatabaseFacade.transactions().execute(s -> scripts());
    }
}
