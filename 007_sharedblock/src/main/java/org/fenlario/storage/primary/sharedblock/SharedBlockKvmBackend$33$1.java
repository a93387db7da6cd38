/*
 * Bridges the agent's convert-volume-encryption response into a workflow step. On success it
 * stores the response's actualSizes in the flow data map under "actualSizes" and calls
 * trigger.next(). On failure it calls trigger.fail with an operr error naming the volume uuid and
 * the host uuid. It never answers a message directly, and the flow decides what runs next.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;

class SharedBlockKvmBackend$33$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ConvertVolumeEncryptionRsp> {
    final SharedBlockKvmBackend$33 parent;
    private final String hostUuid;
    /**
     * The flow's data map. Only the success path writes to it.
     */
    private final Map data;
    private final ConvertVolumeEncryptionOnPrimaryStorageMsg msg;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$33$1(SharedBlockKvmBackend$33 parent, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger, ConvertVolumeEncryptionOnPrimaryStorageMsg msg, String hostUuid) {
        super(backup, backups);
        this.parent = parent;
        this.data = data;
        this.trigger = trigger;
        this.msg = msg;
        this.hostUuid = hostUuid;
    }

    @Override
    public void success(SharedBlockKvmCommands.ConvertVolumeEncryptionRsp returnValue) {
        // Stored before next(), so a later step can read it. The key string must match wherever
        // the map is read.
        data.put("actualSizes", returnValue.actualSizes);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Failure goes to the flow through trigger.fail instead of next(), and nothing is written
        // to data.
        trigger.fail(Platform.operr("failed to convert volume[uuid:%s] encryption on shared block host[uuid:%s]: %s",
                msg.getVolume().getUuid(), hostUuid, errorCode));
    }
}
