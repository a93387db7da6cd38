/*
 * An AspectJ AroundClosure that stores the instance, CommitVolumeSnapshotOnPrimaryStorageMsg and
 * JoinPoint of one call and, when run, forwards them to handle_aroundBody122.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure123 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure123(Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        // The slot order (0 instance, 1 message, 2 JoinPoint) must match the array given to the
        // constructor, or the casts fail.
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        CommitVolumeSnapshotOnPrimaryStorageMsg msg = (CommitVolumeSnapshotOnPrimaryStorageMsg)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody122(ajc$this,msg,joinPoint);
        return null;
    }
}
