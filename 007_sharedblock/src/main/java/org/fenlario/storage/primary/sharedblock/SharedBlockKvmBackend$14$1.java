/*
 * A flow step with no rollback that visits every connected host of the volume's primary storage
 * except hostUuid. For each host it calls the backend through _access$4 with dstPath's absolute
 * form and locking type NULL. Per-host results go to SharedBlockKvmBackend$14$1$2, which collects
 * failures into one ErrorCodeList. SharedBlockKvmBackend$14$1$3 then fails or advances the flow
 * trigger once the loop ends.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$14$1 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$14 outer;
    private final VolumeInventory volume;
    private final Completion completion;
    private final String dstPath;
    private final String hostUuid;

    SharedBlockKvmBackend$14$1(SharedBlockKvmBackend$14 outer, String dstPath, VolumeInventory volumeInventory, Completion completion, String hostUuid) {
        super();
        this.outer = outer;
        this.dstPath = dstPath;
        this.volume = volumeInventory;
        this.completion = completion;
        this.hostUuid = hostUuid;
                // The step name embeds dstPath; for example, /vg/lv1 gives
                // deactivate-dstPath-/vg/lv1-on-hosts.
                __name__ = String.format("deactivate-dstPath-%s-on-hosts", dstPath);
    }

    
    public void run(FlowTrigger trigger, Map data) {
        // Created on each run, so errors from earlier runs never carry into this one; both
        // completions share this list.
        ErrorCodeList errList = new ErrorCodeList();
        // removeIf below needs this returned list to be mutable.
        List<HostInventory> hosts = SharedBlockKvmBackend$14._access$0(outer).sharedBlockGroupFactory.getConnectedHostsForOperation(volume.getPrimaryStorageUuid());
        // the given host is skipped, the path is deactivated on all other connected hosts
        hosts.removeIf(h -> h.getUuid().equals(hostUuid));
        new While<>(hosts).step((hostInv, whileCompletion) -> {
            SharedBlockKvmBackend._access$4(SharedBlockKvmBackend$14._access$0(outer), SharedBlockKvmBackend.convertInstallPathToAbsolute(dstPath), volume.getPrimaryStorageUuid(), hostInv.getUuid(), LvmlockdLockingType.NULL, false, new SharedBlockKvmBackend$14$1$2(this, completion, new AsyncBackup[0], whileCompletion, errList));
        }, 5).run(new SharedBlockKvmBackend$14$1$3(this, trigger, new AsyncBackup[0], errList, trigger));
    }
}
