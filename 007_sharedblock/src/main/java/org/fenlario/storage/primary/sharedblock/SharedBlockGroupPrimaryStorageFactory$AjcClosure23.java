/*
 * Closure through which advice runs the before-pull hook body. Slots 0 to 5 of the captured array
 * must hold the factory, KVM host, pull message, block pull command, completion and join point, in
 * that order. The run arguments are ignored, and null is returned.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;

public class SharedBlockGroupPrimaryStorageFactory$AjcClosure23 extends AroundClosure {
	
	public SharedBlockGroupPrimaryStorageFactory$AjcClosure23(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockGroupPrimaryStorageFactory.beforePullVolume_aroundBody22((SharedBlockGroupPrimaryStorageFactory) state[0], (org.fenlario.kvm.KVMHostInventory) state[1], (org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg) state[2], (org.fenlario.kvm.KVMAgentCommands.BlockPullCmd) state[3], (org.fenlario.header.core.Completion) state[4],(org.aspectj.lang.JoinPoint) state[5]);
		return null;
	}
}
