/* Stands in for the host server's database facade, over JPA (Hibernate with H2 in memory). Each
 * call runs in a transaction of its own, or joins the caller's. */
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

public class DatabaseFacade {
    private static DatabaseFacade instance;

    @PersistenceContext
    private EntityManager entityManager;
    @Autowired
    private PlatformTransactionManager transactionManager;

    public DatabaseFacade() {
        instance = this;
    }

    static DatabaseFacade get() {
        return instance;
    }

    static TransactionTemplate transactions() {
        return new TransactionTemplate(instance.transactionManager);
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    private Object idOf(Object entity) {
        return entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity);
    }

    @Transactional
    public <T> T persist(T entity) {
        entityManager.persist(entity);
        return entity;
    }

    @Transactional
    public <T> T persistAndRefresh(T entity) {
        entityManager.persist(entity);
        entityManager.flush();
        entityManager.refresh(entity);
        return entity;
    }

    @Transactional
    public <T> void persistCollection(Collection<T> entities) {
        for (T e : entities) {
            entityManager.persist(e);
        }
    }

    @Transactional
    public <T> T update(T entity) {
        return entityManager.merge(entity);
    }

    @Transactional
    public <T> T updateAndRefresh(T entity) {
        T e = entityManager.merge(entity);
        entityManager.flush();
        entityManager.refresh(e);
        return e;
    }

    @Transactional
    public <T> void updateCollection(Collection<T> entities) {
        for (T e : entities) {
            entityManager.merge(e);
        }
    }

    @Transactional
    @SuppressWarnings("unchecked")
    public <T> T reload(T entity) {
        return (T) entityManager.find(entity.getClass(), idOf(entity));
    }

    @Transactional(readOnly = true)
    public <T> T findByUuid(String uuid, Class<T> clz) {
        return entityManager.find(clz, uuid);
    }

    @Transactional(readOnly = true)
    public boolean isExist(Object id, Class<?> clz) {
        return entityManager.find(clz, id) != null;
    }

    @Transactional(readOnly = true)
    public <T> List<T> listByPrimaryKeys(Collection<?> ids, Class<T> clz) {
        List<T> ret = new ArrayList<>();
        for (Object id : ids) {
            T t = entityManager.find(clz, id);
            if (t != null) {
                ret.add(t);
            }
        }
        return ret;
    }

    @Transactional
    public void remove(Object entity) {
        removeByPrimaryKey(idOf(entity), entity.getClass());
    }

    @Transactional
    public void removeCollection(Collection<?> entities, Class<?> clz) {
        for (Object e : entities) {
            remove(e);
        }
    }

    @Transactional
    public void removeByPrimaryKey(Object id, Class<?> clz) {
        Object e = entityManager.find(clz, id);
        if (e != null) {
            entityManager.remove(e);
        }
    }

    @Transactional
    public void removeByPrimaryKeys(Collection<?> ids, Class<?> clz) {
        for (Object id : ids) {
            removeByPrimaryKey(id, clz);
        }
    }

    public <T> SimpleQuery<T> createQuery(Class<T> clz) {
        return new SimpleQuery<>(clz);
    }

    /** Runs a JPQL query whose parameters are named p0, p1, ... or by the given names. */
    @Transactional(readOnly = true)
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String jpql, Class<T> clz, Map<String, Object> params, int limit) {
        Query q = clz == Object.class ? entityManager.createQuery(jpql) : entityManager.createQuery(jpql, clz);
        params.forEach(q::setParameter);
        if (limit > 0) {
            q.setMaxResults(limit);
        }
        return q.getResultList();
    }

    @Transactional
    public int execute(String jpql, Map<String, Object> params) {
        Query q = entityManager.createQuery(jpql);
        params.forEach(q::setParameter);
        return q.executeUpdate();
    }
}
