/*
 * Holds one call's instance, InstantiateVolumeOnPrimaryStorageMsg and JoinPoint so that around
 * advice can later run handle_aroundBody22 with them.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure23 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure23(Object[] args) {
        super(args);
    }
    /**
     * Three state slots are read in order; a message of another type in slot 1 fails the cast
     * before the body is reached.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        InstantiateVolumeOnPrimaryStorageMsg msg = (InstantiateVolumeOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody22(ajc$this,msg,joinPoint);
        return null;
    }
}
