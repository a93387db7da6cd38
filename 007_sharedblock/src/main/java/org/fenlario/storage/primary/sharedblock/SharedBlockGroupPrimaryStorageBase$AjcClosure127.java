/*
 * Carries the arguments of one beforeCommitVolume call so AspectJ around advice can resume it. Run
 * restores the host, message, BlockCommitCmd and Completion from state and hands them, with the
 * JoinPoint, to beforeCommitVolume_aroundBody126.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure127 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure127(Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        // Six slots are read: 0 instance, 1 host, 2 message, 3 block command, 4 completion, 5
        // JoinPoint. The constructor's array must use this order.
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        KVMHostInventory host = (KVMHostInventory)state[1];
        CommitVolumeSnapshotOnHypervisorMsg msg = (CommitVolumeSnapshotOnHypervisorMsg)state[2];
        KVMAgentCommands.BlockCommitCmd blockCmd = (KVMAgentCommands.BlockCommitCmd)state[3];
        Completion completion = (Completion)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        SharedBlockGroupPrimaryStorageBase.beforeCommitVolume_aroundBody126(ajc$this,host,msg,blockCmd,completion,joinPoint);
        return null;
    }
}
