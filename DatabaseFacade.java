/* Stands in for the host server's database facade, over JPA (Hibernate with H2 in memory). Each
 * call runs in a transaction of its own, or joins the caller's. */
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.springframework.transaction.annotation.Transactional;

public class DatabaseFacade {
    private static DatabaseFacade instance;

    @PersistenceContext
    private EntityManager entityManager;

    public DatabaseFacade() {
        instance = this;
    }

    static DatabaseFacade get() {
        return instance;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    private static Object idOf(Object entity) {
        return entity.getClass() == null ? null : instance.entityManager.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity);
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
    public <T> T reload(T entity) {
        return (T) entityManager.find(entity.getClass(), idOf(entity));
    }

    @Transactional(readOnly = true)
    public <T> T findByUuid(String uuid, Class<T> clz) {
        return entityManager.find(clz, uuid);
    }

    @Transactional(readOnly = true)
    public <T> T findById(long id, Class<T> clz) {
        return entityManager.find(clz, id);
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
        Object e = entityManager.find(entity.getClass(), idOf(entity));
        if (e != null) {
            entityManager.remove(e);
        }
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

    @Transactional(readOnly = true)
    <T> List<T> list(String jpql, Class<T> clz, List<Object> params, int limit) {
        TypedQuery<T> q = entityManager.createQuery(jpql, clz);
        for (int i = 0; i < params.size(); i++) {
            q.setParameter("p" + i, params.get(i));
        }
        if (limit > 0) {
            q.setMaxResults(limit);
        }
        return q.getResultList();
    }

    @Transactional
    int execute(String jpql, List<Object> params) {
        javax.persistence.Query q = entityManager.createQuery(jpql);
        for (int i = 0; i < params.size(); i++) {
            q.setParameter("p" + i, params.get(i));
        }
        return q.executeUpdate();
    }
}
