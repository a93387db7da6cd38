/*
 * Flow that asks the hypervisor backend to prepare the volume on the host taken from the
 * flowOperateOnHost data entry; its completion stores the returned path and advances the chain. As
 * a NoRollbackFlow, it undoes nothing if a later flow fails.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

class MiniStorageBase$4$2 extends NoRollbackFlow {
    String __name__ = "prepare-instantiate-volume-on-host";

    final MiniStorageBase$4 parent;
    private final MiniStorageHypervisorBackend backend;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    MiniStorageBase$4$2(MiniStorageBase$4 parent, MiniStorageHypervisorBackend backend,
            InstantiateVolumeOnPrimaryStorageMsg msg) {
        this.parent = parent;
        this.backend = backend;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String hostUuid = (String) data.get("flowOperateOnHost");
        // The flow chain waits until the completion calls next() or fail().
        backend.prepare(msg, hostUuid, new MiniStorageBase$4$2$1(this, msg, new AsyncBackup[0], trigger));
    }
}
