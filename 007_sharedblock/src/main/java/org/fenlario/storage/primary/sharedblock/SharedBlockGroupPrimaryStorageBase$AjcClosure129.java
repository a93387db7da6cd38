/*
 * Resumes one afterCommitVolume call for AspectJ around advice. Run takes the stored instance,
 * host, message, BlockCommitCmd, CommitVolumeSnapshotOnHypervisorReply and Completion out of state
 * and passes them, with the JoinPoint, to afterCommitVolume_aroundBody128.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure129 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure129(Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        // Seven slots: the reply sits at 4, between the block command at 3 and the completion at
        // 5, and the JoinPoint is last at 6. This differs from the before-commit closure, which
        // has no reply slot.
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        KVMHostInventory host = (KVMHostInventory)state[1];
        CommitVolumeSnapshotOnHypervisorMsg msg = (CommitVolumeSnapshotOnHypervisorMsg)state[2];
        KVMAgentCommands.BlockCommitCmd blockCmd = (KVMAgentCommands.BlockCommitCmd)state[3];
        CommitVolumeSnapshotOnHypervisorReply reply = (CommitVolumeSnapshotOnHypervisorReply)state[4];
        Completion completion = (Completion)state[5];
        JoinPoint joinPoint = (JoinPoint)state[6];
        SharedBlockGroupPrimaryStorageBase.afterCommitVolume_aroundBody128(ajc$this,host,msg,blockCmd,reply,completion,joinPoint);
        return null;
    }
}
