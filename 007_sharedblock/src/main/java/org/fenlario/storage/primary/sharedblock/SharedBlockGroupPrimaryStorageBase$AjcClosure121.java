/*
 * Holds the values of one call that handles a GetVolumeBackingChainFromPrimaryStorageMsg, so
 * AspectJ around advice can later run handle_aroundBody120 with them through this AroundClosure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure121 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure121(Object[] args) {
        super(args);
    }
    /**
     * Reads state, not args. A wrong type in any of the three slots ends in a ClassCastException
     * before the body is called.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        GetVolumeBackingChainFromPrimaryStorageMsg msg = (GetVolumeBackingChainFromPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody120(ajc$this,msg,joinPoint);
        return null;
    }
}
