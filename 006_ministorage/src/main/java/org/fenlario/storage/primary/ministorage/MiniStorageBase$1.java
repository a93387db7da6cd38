/*
 * Looks up a hypervisor type for one primary storage inside a read-only transaction. call does not
 * run the query itself; it gives AnnotationTransactionAspect a closure, and the aspect's around
 * advice opens the transaction and then runs call_aroundBody0 through that closure. The body
 * reaches the entity manager through the outer storage's dbf and binds psUuid from the
 * constructor. tjp, the static part of the join point that describes call, is built once in the
 * static initializer and handed to the aspect on every call.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

class MiniStorageBase$1 implements Callable<String> {

    MiniStorageBase$1(MiniStorageBase outer, String psUuid) {
        this.outer = outer;
        this.psUuid = psUuid;
    }

    @Override
    @Transactional(readOnly = true)
    public String call() {
        return (String) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this, new MiniStorageBase$1$AjcClosure1(new Object[]{this}), tjp);
    }

    // hypervisor type of the first cluster attached to the primary storage, or null if none
    static final String call_aroundBody0(MiniStorageBase$1 ajc$this) {
        // The query joins clusters to their references on the cluster uuid and has no ORDER BY.
        // With several attached clusters, the returned type is whichever row the database yields
        // first.
        TypedQuery q = ajc$this.outer.dbf.getEntityManager().createQuery("select c.hypervisorType from ClusterVO c, PrimaryStorageClusterRefVO ref where c.uuid = ref.clusterUuid and ref.primaryStorageUuid = :psUuid", String.class);
        q.setParameter("psUuid", ajc$this.psUuid);
        List<String> types = q.getResultList();
        return types.isEmpty() ? null : types.get(0);
    }

    final MiniStorageBase outer;
    private final String psUuid;
    private static JoinPoint.StaticPart tjp;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MiniStorageBase.java", MiniStorageBase$1.class);
        // Modifier "1" is the public flag and the declared return type is String, matching call
        // above.
        tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "call", "org.fenlario.storage.primary.ministorage.MiniStorageBase$1", "", "", "", "java.lang.String"), 150);
    }
}
