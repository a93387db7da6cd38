/*
 * Flow step that creates the volume as a secondary copy on the other host when the enclosing
 * ShareFlow's volumeExists flag is false. run builds a CreateSecondaryVolumeCmd from the backend's
 * uuid, the message's host uuid, and the volume's uuid and size, then posts it to anotherHost. The
 * nested completion advances or fails flowTrigger when the reply arrives.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageKvmBackend$8$1$3 extends NoRollbackFlow {
    String __name__;
    final MiniStorageKvmBackend$8$1 this$2;
    private final RecoverVolumeSplitBrainMsg msg;
    private final VolumeVO volume;
    private final HostInventory anotherHost;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$8$1$3(MiniStorageKvmBackend$8$1 outer, RecoverVolumeSplitBrainMsg msg, VolumeVO volume, HostInventory anotherHost, FlowTrigger trigger) {
        super();
        this.this$2 = outer;
        this.msg = msg;
        this.volume = volume;
        this.anotherHost = anotherHost;
        this.trigger = trigger;
        // The name carries the volume uuid; for example, volume abc gives
        // create-not-exists-volume-abc.
        __name__ = String.format("create-not-exists-volume-%s", msg.getVolumeUuid());
    }

    public boolean skip(Map data) {
        // Reads the enclosing ShareFlow's flag when this step is reached; the flag starts false
        // there, so the step runs unless an earlier step set it.
        return this$2.volumeExists;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        MiniStorageKvmBackend backend = this$2.this$1.this$0;
        MiniStorageKvmCommands.CreateSecondaryVolumeCmd cmd = new MiniStorageKvmCommands.CreateSecondaryVolumeCmd();
        cmd.vgUuid = backend.self.getUuid();
        cmd.hostUuid = msg.getHostUuid();
        // The install path comes from the backend's own uuid and the volume uuid, the same
        // pathManager call the check-bits step uses for its path.
        cmd.installPath = backend.pathManager.makeVolumeInstallPath(backend.self.getUuid(), volume.getUuid());
        cmd.resourceUuid = volume.getUuid();
        cmd.size = volume.getSize();
        // run returns at once; the step finishes only when the completion calls flowTrigger.
        backend.commandSender.httpCall("/ministorage/volume/createsecondary", anotherHost.getUuid(), cmd, MiniStorageKvmCommands.VolumeRsp.class,
                new MiniStorageKvmBackend$8$1$3$1(this, trigger, new AsyncBackup[0], flowTrigger));
    }

}
