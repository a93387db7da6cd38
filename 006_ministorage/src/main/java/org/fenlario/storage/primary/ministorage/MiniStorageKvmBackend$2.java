/*
 * Workflow step that runs backend.doCheckByClusterUuid for one cluster and its host list. A
 * MiniStorageKvmBackend$2$1 callback turns the check's result into next or fail on the flow
 * trigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

class MiniStorageKvmBackend$2 extends org.fenlario.header.core.workflow.NoRollbackFlow {
    final MiniStorageKvmBackend backend;
    private final java.lang.String clusterUuid;
    private final List hosts;

    MiniStorageKvmBackend$2(MiniStorageKvmBackend backend, java.lang.String clusterUuid, List hosts) {
        this.backend = backend;
        this.clusterUuid = clusterUuid;
        this.hosts = hosts;
        super();
    }

    @Override
    public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, Map data) {
        final org.fenlario.header.core.workflow.FlowTrigger t = trigger;
        // The step does not finish here; it ends only when the callback calls next or fail on t.
        backend.doCheckByClusterUuid(clusterUuid, hosts, new MiniStorageKvmBackend$2$1(this, t, new org.fenlario.header.core.AsyncBackup[0], t));
    }
}
