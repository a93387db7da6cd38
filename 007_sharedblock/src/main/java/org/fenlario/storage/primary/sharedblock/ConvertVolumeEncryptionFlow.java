/*
 * One flow step, convert-volume-encryption, with no rollback. run sends the stored
 * ConvertVolumeEncryptionCmd to the given host for the message's primary storage, through the
 * backend's Do helper at /sharedblock/volume/convertencryption, and expects a
 * ConvertVolumeEncryptionRsp. The step does not finish in run: it ends when
 * ConvertVolumeEncryptionFlowCompletion calls next or fail on the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;

class ConvertVolumeEncryptionFlow extends NoRollbackFlow {
    String __name__ = "convert-volume-encryption";

    final SharedBlockKvmBackend backend;
    private final String hostUuid;
    private final ConvertVolumeEncryptionOnPrimaryStorageMsg msg;
    private final SharedBlockKvmCommands.ConvertVolumeEncryptionCmd cmd;

    ConvertVolumeEncryptionFlow(SharedBlockKvmBackend backend,
                                String hostUuid,
                                ConvertVolumeEncryptionOnPrimaryStorageMsg msg,
                                SharedBlockKvmCommands.ConvertVolumeEncryptionCmd cmd) {
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.msg = msg;
        this.cmd = cmd;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice, first as the completion's AsyncBackup and then as the
        // trigger that the completion advances or fails.
        backend.new Do(hostUuid, msg.getPrimaryStorageUuid())
                .go("/sharedblock/volume/convertencryption", cmd,
                        SharedBlockKvmCommands.ConvertVolumeEncryptionRsp.class,
                        new ConvertVolumeEncryptionFlowCompletion(this, trigger, data, trigger, msg, hostUuid));
    }
}
