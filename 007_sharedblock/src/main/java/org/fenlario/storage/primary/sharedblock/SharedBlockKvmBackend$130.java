/*
 * Flow step named "active new volume" that calls the backend's access$25 for the snapshot
 * command's install path, the volume's primary storage uuid and the host uuid. run passes a
 * locking type and true, and rollback passes NULL locking and false. Each call gets its own
 * completion: $130$1 moves the flow trigger on and $130$2 continues the rollback. Both pass this
 * step's outer completion to those completions as the backup.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$130 implements Flow {
	String __name__;
	final SharedBlockKvmBackend backend;
	private final TakeSnapshotOnHypervisorMsg msg;
	private final KVMAgentCommands.TakeSnapshotCmd cmd;
	private final Completion completion;

	SharedBlockKvmBackend$130(SharedBlockKvmBackend backend,
			TakeSnapshotOnHypervisorMsg msg,
			KVMAgentCommands.TakeSnapshotCmd cmd,
			Completion completion) {
		this.backend = backend;

		this.msg = msg;
		this.cmd = cmd;
		this.completion = completion;
		this.__name__ = "active new volume";
	}

	public void run(FlowTrigger trigger, Map data) {
		// Example: if isFullSnapshot() is true the lock becomes SHARE, otherwise it stays
		// EXCLUSIVE.
		LvmlockdLockingType lockingType = LvmlockdLockingType.EXCLUSIVE;
		if (this.msg.isFullSnapshot()) {
			lockingType = LvmlockdLockingType.SHARE;
		}
		SharedBlockKvmBackend.access$25(backend, cmd.getInstallPath(),
				msg.getVolume().getPrimaryStorageUuid(), msg.getHostUuid(), lockingType, true,
				new SharedBlockKvmBackend$130$1(this, this.completion, new AsyncBackup[0],
						trigger));
	}

	public void rollback(FlowRollback trigger, Map data) {
		// The lock type and flag do not depend on the message here, unlike in run.
		SharedBlockKvmBackend.access$25(backend, cmd.getInstallPath(),
				msg.getVolume().getPrimaryStorageUuid(), msg.getHostUuid(), LvmlockdLockingType.NULL, false,
				new SharedBlockKvmBackend$130$2(this, this.completion, new AsyncBackup[0],
						trigger));
	}
}
