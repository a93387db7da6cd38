/*
 * Holds the values of one call handling a GetVmInstanceMetadataFromPrimaryStorageMsg; when AspectJ
 * around advice proceeds, run calls handle_aroundBody138 with them.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure139 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure139(Object[] args) {
        super(args);
    }
    /**
     * Slot 0 must be a SharedBlockGroupPrimaryStorageBase, slot 1 the message and slot 2 the
     * JoinPoint; anything else throws ClassCastException here.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        GetVmInstanceMetadataFromPrimaryStorageMsg msg = (GetVmInstanceMetadataFromPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody138(ajc$this,msg,joinPoint);
        return null;
    }
}
