/*
 * Flow step that connects a cluster's hosts by calling doConnectByClusterUuid with the captured
 * cluster uuid and host list.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageKvmBackend$3 extends NoRollbackFlow {
    final MiniStorageKvmBackend this$0;
    private final String val$clusterUuid;
    private final List val$hosts;
    
    MiniStorageKvmBackend$3(MiniStorageKvmBackend backend, String clusterUuid, List hosts) {
        this.this$0 = backend;
        this.val$clusterUuid = clusterUuid;
        this.val$hosts = hosts;
        super();
    }
    
    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // run returns without calling trigger. The completion advances or fails the flow, and
        // trigger also serves as its AsyncBackup.
        this.this$0.doConnectByClusterUuid(this.val$clusterUuid, this.val$hosts,
                new MiniStorageKvmBackend$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
