/*
 * Flow step that asks the other host whether the volume's bits already exist at the volume's
 * install path. run builds a CheckBitsCmd aimed at anotherHost, with the volume group taken from
 * the message's primary storage uuid and the path from the backend's path manager, and posts it.
 * The nested completion records the answer in the shared volumeExists flag and advances or fails
 * the flow.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageKvmBackend$9$1$1 extends NoRollbackFlow {
    String __name__;
    final MiniStorageKvmBackend$9$1 this$2;
    private final RecoverVolumeSplitBrainMsg msg;
    private final HostInventory anotherHost;
    private final ReturnValueCompletion completion;
    private final VolumeVO volume;

    MiniStorageKvmBackend$9$1$1(MiniStorageKvmBackend$9$1 outer, RecoverVolumeSplitBrainMsg msg, HostInventory anotherHost, VolumeVO volume, ReturnValueCompletion completion) {
        super();
        this.this$2 = outer;
        this.msg = msg;
        this.anotherHost = anotherHost;
        this.completion = completion;
        this.volume = volume;
        // For volume abc, the name is check-bits-of-volume-abc.
        __name__ = String.format("check-bits-of-volume-%s", msg.getVolumeUuid());
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // The backend is reached through the static accessors of the enclosing flows.
        MiniStorageKvmBackend backend = MiniStorageKvmBackend$9._access$0(MiniStorageKvmBackend$9$1._access$0(this$2));
        MiniStorageKvmCommands.CheckBitsCmd cmd = new MiniStorageKvmCommands.CheckBitsCmd();
        cmd.hostUuid = anotherHost.getUuid();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.path = backend.pathManager.makeVolumeInstallPath(backend.self.getUuid(), volume.getUuid());
        // The step ends only when the completion calls flowTrigger, not when run returns.
        backend.commandSender.httpCall("/ministorage/bits/check", anotherHost.getUuid(), cmd, true, MiniStorageKvmCommands.CheckBitsRsp.class,
                new MiniStorageKvmBackend$9$1$1$1(this, completion, new AsyncBackup[0], flowTrigger));
    }

}
