/*
 * Holds one lambda$0 call's instance, VolumeSnapshotInventory, HostInventory and WhileCompletion
 * so that AspectJ around advice can resume it; run passes them, with the JoinPoint, to
 * lambda$0_aroundBody152.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure153 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure153(Object[] args) {
        super(args);
    }
    /**
     * Five slots: 0 instance, 1 snapshot inventory, 2 host, 3 WhileCompletion, 4 JoinPoint. Run
     * ignores its own args and returns null.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        VolumeSnapshotInventory inv = (VolumeSnapshotInventory)state[1];
        HostInventory host = (HostInventory)state[2];
        WhileCompletion completion = (WhileCompletion)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        SharedBlockGroupPrimaryStorageBase.lambda$0_aroundBody152(ajc$this,inv,host,completion,joinPoint);
        return null;
    }
}
