/*
 * Resumes one afterPullVolume call. Run reads the instance, host,
 * PullVolumeSnapshotOnHypervisorMsg, BlockPullCmd, reply and Completion from state and hands them,
 * with the JoinPoint, to afterPullVolume_aroundBody132, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure133 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure133(Object[] args) {
        super(args);
    }
    /**
     * Seven slots, 0 through 6. The PullVolumeSnapshotOnHypervisorReply is at 4, so the array
     * built for this closure must place it after the block command and before the Completion, with
     * the JoinPoint last.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        KVMHostInventory host = (KVMHostInventory)state[1];
        PullVolumeSnapshotOnHypervisorMsg msg = (PullVolumeSnapshotOnHypervisorMsg)state[2];
        KVMAgentCommands.BlockPullCmd blockCmd = (KVMAgentCommands.BlockPullCmd)state[3];
        PullVolumeSnapshotOnHypervisorReply reply = (PullVolumeSnapshotOnHypervisorReply)state[4];
        Completion completion = (Completion)state[5];
        JoinPoint joinPoint = (JoinPoint)state[6];
        SharedBlockGroupPrimaryStorageBase.afterPullVolume_aroundBody132(ajc$this,host,msg,blockCmd,reply,completion,joinPoint);
        return null;
    }
}
