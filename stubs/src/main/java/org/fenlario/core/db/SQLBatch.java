/* Stands in for the host server's batch of database work that runs in one transaction. */
package org.fenlario.core.db;

import org.springframework.beans.factory.annotation.Configurable;

import org.springframework.transaction.support.TransactionTemplate;

@Configurable
public abstract class SQLBatch {
    protected DatabaseFacade databaseFacade = DatabaseFacade.get();

    protected abstract void scripts();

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

    protected <T> T persist(T entity) {
        databaseFacade.getEntityManager().persist(entity);
        return entity;
    }

    protected <T> T merge(T entity) {
        return databaseFacade.getEntityManager().merge(entity);
    }

    protected void remove(Object entity) {
        databaseFacade.remove(entity);
    }

    protected <T> T findByUuid(String uuid, Class<T> clz) {
        return databaseFacade.getEntityManager().find(clz, uuid);
    }

    protected void flush() {
        databaseFacade.getEntityManager().flush();
    }

    public void execute() {
        TransactionTemplate t = DatabaseFacade.transactions();
        t.executeWithoutResult(s -> scripts());
    }
}
