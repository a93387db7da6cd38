/*
 * An AspectJ AroundClosure for doTakeover: it keeps the instance, host UUID string and Completion
 * of one call, and run forwards them to doTakeover_aroundBody14.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure15 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure15(Object[] args) {
        super(args);
    }
    /**
     * Four slots are read: 0 instance, 1 hostUuid, 2 completion, 3 JoinPoint. The args parameter
     * is ignored.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        java.lang.String hostUuid = (java.lang.String)state[1];
        Completion completion = (Completion)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        SharedBlockGroupPrimaryStorageBase.doTakeover_aroundBody14(ajc$this,hostUuid,completion,joinPoint);
        return null;
    }
}
