/*
 * An AroundClosure that replays one handling of an UpdateVmInstanceMetadataOnPrimaryStorageMsg by
 * passing the captured instance, message and JoinPoint to handle_aroundBody136.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure137 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure137(Object[] args) {
        super(args);
    }
    /**
     * The three values are taken from state at run time, so the array given to the constructor
     * must already hold them in that order.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        UpdateVmInstanceMetadataOnPrimaryStorageMsg msg = (UpdateVmInstanceMetadataOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody136(ajc$this,msg,joinPoint);
        return null;
    }
}
