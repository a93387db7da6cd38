/*
 * First flow step, named check-vm-qemu-version, which asks the host service for virtualizer info
 * on the VM named in the request. It has no rollback. Its result is applied by the
 * VolumeBackupKvmBackend$17$1$1 callback, which also advances the trigger.
 */
package org.fenlario.storage.backup;

import java.util.Collections;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.GetVirtualizerInfoMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class VolumeBackupKvmBackend$17$1 extends NoRollbackFlow {
    String __name__ = "check-vm-qemu-version";
    final VolumeBackupKvmBackend$17 this$1;
    private final CreateVmBackupOverlayInnerMsg val$msg;

    VolumeBackupKvmBackend$17$1(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg) {
        this.this$1 = outer;
        this.val$msg = createVmBackupOverlayInnerMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetVirtualizerInfoMsg gmsg = new GetVirtualizerInfoMsg();
        gmsg.setHostUuid(this.val$msg.getHostUuid());
        // Exactly one VM uuid is requested, and it is the one the callback later looks for.
        gmsg.setVmInstanceUuids(Collections.singletonList(this.val$msg.getVmInstanceUuid()));
        this.this$1.this$0.bus.makeLocalServiceId(gmsg, "host");
        // The trigger is passed both as the callback's async-backup argument and as the trigger it
        // advances.
        this.this$1.this$0.bus.send(gmsg, new VolumeBackupKvmBackend$17$1$1(this, trigger, new AsyncBackup[0], trigger, this.val$msg));
    }
}
