/*
 * Closure through which advice runs the after-commit hook body. It needs seven captured slots:
 * factory, KVM host, commit message, block commit command, commit reply, completion and join
 * point. The reply sits in slot 4, ahead of the completion, which pushes the join point to slot 6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class SharedBlockGroupPrimaryStorageFactory$AjcClosure21 extends AroundClosure {
	
	public SharedBlockGroupPrimaryStorageFactory$AjcClosure21(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockGroupPrimaryStorageFactory.afterCommitVolume_aroundBody20((SharedBlockGroupPrimaryStorageFactory) state[0], (org.fenlario.kvm.KVMHostInventory) state[1], (org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg) state[2], (org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd) state[3], (org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply) state[4], (org.fenlario.header.core.Completion) state[5],(org.aspectj.lang.JoinPoint) state[6]);
		return null;
	}
}
