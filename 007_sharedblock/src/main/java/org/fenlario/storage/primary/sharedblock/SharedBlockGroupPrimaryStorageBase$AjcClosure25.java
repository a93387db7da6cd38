/*
 * An AspectJ AroundClosure that resumes one handling of a DeleteVolumeOnPrimaryStorageMsg by
 * passing the stored instance, message and JoinPoint to handle_aroundBody24.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure25 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure25(Object[] args) {
        super(args);
    }
    /**
     * The args parameter goes unused; slots 0, 1 and 2 of state supply the call, and null is
     * returned afterwards.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        DeleteVolumeOnPrimaryStorageMsg msg = (DeleteVolumeOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody24(ajc$this,msg,joinPoint);
        return null;
    }
}
