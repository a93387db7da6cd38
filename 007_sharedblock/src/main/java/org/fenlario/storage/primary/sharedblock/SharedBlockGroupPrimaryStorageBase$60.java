/*
 * Read-only database lookup, run as a Callable, of the hypervisor type of the clusters a primary
 * storage is attached to. call routes through Spring's AnnotationTransactionAspect around advice
 * together with the static join point. The closure then reaches call_aroundBody0, which runs the
 * JPQL query.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

class SharedBlockGroupPrimaryStorageBase$60 implements Callable<String> {
    final SharedBlockGroupPrimaryStorageBase base;
    private final String psUuid;
    /**
     * Built once in the static initializer, so it is already set before any call passes it to the
     * transaction advice.
     */
    private static JoinPoint.StaticPart callJoinPoint;

    static {
        initJoinPoints();
    }

    SharedBlockGroupPrimaryStorageBase$60(SharedBlockGroupPrimaryStorageBase base, String psUuid) {
        this.base = base;
        this.psUuid = psUuid;
    }

    @Override
    @Transactional(readOnly = true)
    public String call() {
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        return (String) aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new SharedBlockGroupPrimaryStorageBase$60$AjcClosure1(args), callJoinPoint);
    }

    // hypervisor type of the first cluster the primary storage is attached to, or null
    static final String call_aroundBody0(SharedBlockGroupPrimaryStorageBase$60 instance) {
        // Joins each cluster to its attachment row by cluster UUID; with no ordering, when the
        // storage spans clusters of different hypervisor types the row order returned by the
        // database decides the result.
        String sql = "select c.hypervisorType from ClusterVO c, PrimaryStorageClusterRefVO ref where c.uuid = ref.clusterUuid and ref.primaryStorageUuid = :psUuid";
        TypedQuery<String> q = instance.base.dbf.getEntityManager().createQuery(sql, String.class);
        q.setParameter("psUuid", instance.psUuid);
        List<String> types = q.getResultList();
        // A storage attached to no cluster gives an empty list and thus null rather than an
        // exception.
        return types.isEmpty() ? null : types.get(0);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SharedBlockGroupPrimaryStorageBase.java",
                SharedBlockGroupPrimaryStorageBase$60.class);
        callJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "call",
                "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase$60", "", "", "",
                "java.lang.String"), 1789);
    }
}
