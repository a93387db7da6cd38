/*
 * An AspectJ AroundClosure for attachHook: it keeps the instance, cluster UUID string and
 * Completion of one call and, when run, passes them to attachHook_aroundBody12.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure13 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure13(Object[] args) {
        super(args);
    }
    /**
     * State slots are 0 instance, 1 clusterUuid, 2 completion, 3 JoinPoint; the run args are not
     * consulted.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        java.lang.String clusterUuid = (java.lang.String)state[1];
        Completion completion = (Completion)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        SharedBlockGroupPrimaryStorageBase.attachHook_aroundBody12(ajc$this,clusterUuid,completion,joinPoint);
        // Returns null in every case.
        return null;
    }
}
