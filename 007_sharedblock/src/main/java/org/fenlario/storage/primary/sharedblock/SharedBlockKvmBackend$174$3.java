/*
 * Flow step that deactivates the destination snapshot's install path on the host. The call uses
 * the NULL lvmlockd locking type and false for the final flag. Its completion always calls next,
 * so a failed deactivation does not stop the flow. Whether the step runs at all is decided by
 * skip.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$174$3 extends NoRollbackFlow {
    SharedBlockKvmBackend$174$3(SharedBlockKvmBackend$174 parent, CommitVolumeSnapshotOnPrimaryStorageMsg msg,
            VolumeInventory volume, String hostUuid, ReturnValueCompletion completion) {
        outer = parent;
        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        super();
    }

    String __name__ = "deactive-dstSnapshot-installPath-if-need";

    final SharedBlockKvmBackend$174 outer;
    
    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;
    
    private final VolumeInventory volume;
    
    private final String hostUuid;
    
    private final ReturnValueCompletion completion;

    // runs only when the commit source is the volume itself
    public boolean skip(Map data) {
        // Objects.equals accepts null on either side. For example, a source UUID equal to the
        // volume UUID returns false, so the step runs; any other pair returns true and the step is
        // skipped.
        return !Objects.equals(msg.getSrcSnapshot().getUuid(), volume.getUuid());
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The destination path is converted from absolute to install form before the helper call,
        // the opposite direction from the offline-commit step; the volume group comes from the
        // message's volume.
        SharedBlockKvmBackend._access$4(SharedBlockKvmBackend$174._access$0(outer),
                SharedBlockKvmBackend.convertAbsolutePathToInstall(msg.getDstSnapshot().getPrimaryStorageInstallPath()),
                msg.getVolume().getPrimaryStorageUuid(), hostUuid, LvmlockdLockingType.NULL, false,
                new SharedBlockKvmBackend$174$3$1(this, completion, new AsyncBackup[0], trigger, msg));
    }
}
