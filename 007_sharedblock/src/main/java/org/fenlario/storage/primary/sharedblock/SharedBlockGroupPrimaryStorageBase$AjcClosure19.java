/*
 * An AspectJ AroundClosure for detachHook: it stores the instance, cluster UUID and Completion of
 * one call, and run forwards them to detachHook_aroundBody18.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure19 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure19(Object[] args) {
        super(args);
    }
    /**
     * Slot layout matches the attachHook closure (0 instance, 1 clusterUuid, 2 completion, 3
     * JoinPoint), and null is returned.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        java.lang.String clusterUuid = (java.lang.String)state[1];
        Completion completion = (Completion)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        SharedBlockGroupPrimaryStorageBase.detachHook_aroundBody18(ajc$this,clusterUuid,completion,joinPoint);
        return null;
    }
}
