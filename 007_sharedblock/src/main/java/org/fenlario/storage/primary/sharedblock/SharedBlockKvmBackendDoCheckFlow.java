/*
 * Workflow step that has the backend check a cluster's hosts, optionally with a rescan, and
 * reports through a check completion bound to the step's trigger; being a NoRollbackFlow, it
 * defines no rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackendDoCheckFlow extends NoRollbackFlow {
    
    
    final  SharedBlockKvmBackend backend;

    private final  String clusterUuid;

    private final  List hosts;

    /**
     * Passed unchanged to doCheckByClusterUuid; this class does not branch on it.
     */
    private final  boolean rescan;

    
    SharedBlockKvmBackendDoCheckFlow(SharedBlockKvmBackend backend, String clusterUuid, List hosts, boolean rescan)
    {
        this.backend = backend;
        this.clusterUuid=clusterUuid;
        this.hosts=hosts;
        this.rescan=rescan;
        super();
    }
    
    public void run( FlowTrigger trigger,  Map data){
        // The trigger is the completion's backup and its trigger; the data map goes unused.
        backend.doCheckByClusterUuid(clusterUuid,hosts,rescan,new SharedBlockKvmBackendDoCheckCompletion(this,  trigger, new org.fenlario.header.core.AsyncBackup[] {}, trigger));
    }
    
}
