/*
 * A workflow step that locks the given shared-block volumes on the destination host with
 * LvmlockdLockingType.EXCLUSIVE, then continues or fails the flow once locking reports back.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$114 extends NoRollbackFlow {
    final SharedBlockKvmBackend backend;
    
    SharedBlockKvmBackend$114(SharedBlockKvmBackend backend, String dstHostUuid, List sharedBlockVolumes) {
        this.backend = backend;
        this.dstHostUuid = dstHostUuid;
        this.sharedBlockVolumes = sharedBlockVolumes;
        // For dstHostUuid "h1" the step name becomes
        // "exclusive-active-volumes-for-vm-on-dest-host-h1".
        __name__ = String.format("exclusive-active-volumes-for-vm-on-dest-host-%s", dstHostUuid);
    }
    private final String dstHostUuid;
    private final List sharedBlockVolumes;
    
    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves as both the completion's backup and its target, with an empty array
        // of extra backups.
        SharedBlockKvmBackend.lockVolumesOnHost(backend, sharedBlockVolumes, dstHostUuid, LvmlockdLockingType.EXCLUSIVE,
                new SharedBlockKvmBackend$114$1(this, trigger, new AsyncBackup[0], trigger));
    }
    String __name__;
}
