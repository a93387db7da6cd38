/*
 * Flow step that calls access$30 with the NULL locking type for the given shared-block volumes on
 * the source host. The flow continues or fails when the $113$1 callback is called.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$113 extends NoRollbackFlow
{
	String __name__;
	private final String srcHostUuid;
	private final List sharedBlockVolumes;
	final SharedBlockKvmBackend backend;

	SharedBlockKvmBackend$113(SharedBlockKvmBackend backend, String srcHostUuid, List sharedBlockVolumes)
	{
		this.backend = backend;
		this.srcHostUuid = srcHostUuid;
		this.sharedBlockVolumes = sharedBlockVolumes;

		// With srcHostUuid "h1", the step name becomes deactive-volumes-for-vm-on-src-host-h1.
		this.__name__ = String.format("deactive-volumes-for-vm-on-src-host-%s", new Object[]{ this.srcHostUuid });
	}

	public void run(FlowTrigger trigger, Map data)
	{
		// The trigger also serves as the callback's async backup, and no extra backups are given.
		org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend.access$30(this.backend, this.sharedBlockVolumes, this.srcHostUuid, org.fenlario.storage.primary.sharedblock.LvmlockdLockingType.NULL, new SharedBlockKvmBackend$113$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
