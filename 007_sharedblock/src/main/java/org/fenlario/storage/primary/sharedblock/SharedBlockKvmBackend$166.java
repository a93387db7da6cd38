/*
 * Shared flow chain that commits a volume snapshot on shared block storage. It runs a pre-commit
 * step, then the offline block commit, then an optional deactivation of the destination snapshot's
 * path. The fields are shared by all steps, so each one sees the same message, host, volume and
 * reply. Steps run in the order setup adds them; done reports the reply as success and error
 * reports the failure to completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$166 extends ShareFlow  {
final SharedBlockKvmBackend backend;

private final ReturnValueCompletion completion;

private final String hostUuid;

private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;

private final VolumeInventory volume;

private final CommitVolumeSnapshotOnPrimaryStorageReply reply;

SharedBlockKvmBackend$166(SharedBlockKvmBackend backend,ReturnValueCompletion completion,String hostUuid,CommitVolumeSnapshotOnPrimaryStorageMsg msg,
VolumeInventory volume,CommitVolumeSnapshotOnPrimaryStorageReply reply) {
	this.backend = backend;
	this.completion=completion;
	this.hostUuid=hostUuid;
	this.msg=msg;
	this.volume=volume;
	this.reply=reply;
	}

	public void setup() {

                // Each commit step gets its own BlockCommitFlowBuilder over the same backend.
                flow(new BeforeBlockCommitFlow(new BlockCommitFlowBuilder(backend),hostUuid,msg));

                flow(new OfflineBlockCommitFlow(new BlockCommitFlowBuilder(backend),msg,volume,hostUuid,completion,reply));

                flow(new SharedBlockKvmBackend$166$3(this,msg,volume,hostUuid,completion));

                // completion is passed twice, once as the handler's async backup and once as the
                // target it reports to.
                done(new SharedBlockKvmBackend$166$4(this,this.completion,new AsyncBackup[0],completion,reply));

                error(new SharedBlockKvmBackend$166$5(this,this.completion,new AsyncBackup[0],completion));

	}
}
