/*
 * Lets around advice proceed with a CleanupAllVmMetadataOnPrimaryStorageMsg: the closure stores
 * the call's instance, message and JoinPoint, and run feeds them to handle_aroundBody144.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure145 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure145(Object[] args) {
        super(args);
    }
    /**
     * Reads state slots 0, 1 and 2 in that order; a shorter array ends in
     * ArrayIndexOutOfBoundsException before the body runs.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        CleanupAllVmMetadataOnPrimaryStorageMsg msg = (CleanupAllVmMetadataOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody144(ajc$this,msg,joinPoint);
        return null;
    }
}
