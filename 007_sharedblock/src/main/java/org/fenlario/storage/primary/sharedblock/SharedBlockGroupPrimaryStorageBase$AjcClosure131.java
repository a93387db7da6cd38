/*
 * Resumes one beforePullVolume call for AspectJ around advice by unpacking the stored host,
 * PullVolumeSnapshotOnHypervisorMsg, BlockPullCmd and Completion and calling
 * beforePullVolume_aroundBody130 with them and the JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure131 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure131(Object[] args) {
        super(args);
    }
    public java.lang.Object run(java.lang.Object[] args) {
        // Same six-slot layout as the commit closure, with a BlockPullCmd at slot 3 in place of a
        // BlockCommitCmd; a mismatched command type fails the cast.
        org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase ajc$this = (org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase)state[0];
        KVMHostInventory host = (KVMHostInventory)state[1];
        PullVolumeSnapshotOnHypervisorMsg msg = (PullVolumeSnapshotOnHypervisorMsg)state[2];
        KVMAgentCommands.BlockPullCmd blockCmd = (KVMAgentCommands.BlockPullCmd)state[3];
        Completion completion = (Completion)state[4];
        JoinPoint joinPoint = (JoinPoint)state[5];
        SharedBlockGroupPrimaryStorageBase.beforePullVolume_aroundBody130(ajc$this,host,msg,blockCmd,completion,joinPoint);
        // Returns null.
        return null;
    }
}
