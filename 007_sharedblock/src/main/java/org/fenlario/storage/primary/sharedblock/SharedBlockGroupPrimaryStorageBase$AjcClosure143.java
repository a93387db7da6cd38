/*
 * An AspectJ AroundClosure for one handling of a CleanupVmInstanceMetadataOnPrimaryStorageMsg; run
 * passes the stored instance, message and JoinPoint on to handle_aroundBody142.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure143 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure143(Object[] args) {
        super(args);
    }
    /**
     * Only the three state slots fixed at construction are read, so calling run again repeats the
     * call with the same message.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        CleanupVmInstanceMetadataOnPrimaryStorageMsg msg = (CleanupVmInstanceMetadataOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody142(ajc$this,msg,joinPoint);
        return null;
    }
}
