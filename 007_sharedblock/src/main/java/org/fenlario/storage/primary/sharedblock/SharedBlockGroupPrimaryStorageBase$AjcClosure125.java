/*
 * Lets around advice proceed with handling a PullVolumeSnapshotOnPrimaryStorageMsg: run unpacks
 * the captured state and calls handle_aroundBody124 on the stored instance.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure125 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure125(Object[] args) {
        super(args);
    }
    /**
     * The args passed to run play no part; only the state array fixed at construction is used.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        PullVolumeSnapshotOnPrimaryStorageMsg msg = (PullVolumeSnapshotOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody124(ajc$this,msg,joinPoint);
        // Always null.
        return null;
    }
}
