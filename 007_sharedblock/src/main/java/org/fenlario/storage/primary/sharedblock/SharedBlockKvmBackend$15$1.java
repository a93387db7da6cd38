/*
 * Flow step that applies the destination snapshot path call to each connected host of the volume's
 * primary storage except val$hostUuid. The flow moves on only if none of those calls failed. run
 * builds a fresh error list, trims the host list, then iterates with While. Each step calls
 * SharedBlockKvmBackend._access$4 with a $15$1$2 completion, which records any failure and
 * advances the loop. When the loop is done, the $15$1$3 completion fails the trigger or calls
 * next.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$15$1 extends NoRollbackFlow {
    String __name__;
    private final PullVolumeSnapshotOnPrimaryStorageMsg val$msg;
    private final ReturnValueCompletion val$completion;
    private final VolumeInventory val$volume;
    private final String val$hostUuid;
    final SharedBlockKvmBackend$15 this$1;

    public void run(FlowTrigger trigger, Map data) {
        // A new list on each run keeps errors from an earlier run out of this one, and it is
        // shared by every per-host completion and the final one.
        ErrorCodeList errList = new ErrorCodeList();
        // removeIf below changes this list, so getConnectedHostsForOperation must return a
        // modifiable list.
        List<HostInventory> hosts = SharedBlockKvmBackend$15._access$0(this.this$1).sharedBlockGroupFactory.getConnectedHostsForOperation(this.val$volume.getPrimaryStorageUuid());
        // the source host is skipped, only the other hosts get the path deactivated
        hosts.removeIf(it -> it.getUuid().equals(this.val$hostUuid));
        new While<>(hosts).step((hostInventory, whileCompletion) -> {
            HostInventory host = (HostInventory) hostInventory;
            // The path is made absolute from the destination snapshot's install path, and
            // LvmlockdLockingType.NULL and false are passed as they stand. val$completion becomes
            // the async backup of the per-host completion.
            SharedBlockKvmBackend._access$4(SharedBlockKvmBackend$15._access$0(this.this$1), SharedBlockKvmBackend.convertInstallPathToAbsolute(this.val$msg.getDstSnapshot().getPrimaryStorageInstallPath()), this.val$msg.getVolume().getPrimaryStorageUuid(), host.getUuid(), LvmlockdLockingType.NULL, false, new SharedBlockKvmBackend$15$1$2(this, this.val$completion, new AsyncBackup[0], whileCompletion, errList));
        }, 5).run(new SharedBlockKvmBackend$15$1$3(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    SharedBlockKvmBackend$15$1(SharedBlockKvmBackend$15 outer, PullVolumeSnapshotOnPrimaryStorageMsg pullVolumeSnapshotOnPrimaryStorageMsg, ReturnValueCompletion returnValueCompletion, VolumeInventory volumeInventory, String hostUuid) {
        this.this$1 = outer;
        this.val$msg = pullVolumeSnapshotOnPrimaryStorageMsg;
        this.val$completion = returnValueCompletion;
        this.val$volume = volumeInventory;
        this.val$hostUuid = hostUuid;
        // The flow name embeds the destination install path: a path p gives
        // deactivate-dstPath-p-on-hosts.
        this.__name__ = String.format("deactivate-dstPath-%s-on-hosts", pullVolumeSnapshotOnPrimaryStorageMsg.getDstSnapshot().getPrimaryStorageInstallPath());
    }
}
