/*
 * Flow step that calls the backend accessor access$30 for the given shared-block volumes and
 * source host with the EXCLUSIVE locking type. The flow continues or fails once that call reports
 * back through the $110$1 callback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$110 extends NoRollbackFlow
{
	private final List sharedBlockVolumes;
	private final String srcHostUuid;
	private final Completion completion;
	final SharedBlockKvmBackend backend;

	SharedBlockKvmBackend$110(SharedBlockKvmBackend backend, List sharedBlockVolumes, String srcHostUuid, Completion completion)
	{
		this.backend = backend;
		this.sharedBlockVolumes = sharedBlockVolumes;
		this.srcHostUuid = srcHostUuid;
		this.completion = completion;
	}

	public void run(FlowTrigger trigger, Map data)
	{
		// The outer completion becomes the async backup of the new callback, and the empty array
		// means there are no further backups.
		org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend.access$30(this.backend, this.sharedBlockVolumes, this.srcHostUuid, org.fenlario.storage.primary.sharedblock.LvmlockdLockingType.EXCLUSIVE, new SharedBlockKvmBackend$110$1(this, this.completion, new AsyncBackup[0], trigger));
	}
}
