/*
 * Workflow step that asks the backend to connect a cluster's hosts and ties its trigger to the
 * outcome through a connect completion; as a NoRollbackFlow it has no undo step.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackendConnectFlow extends NoRollbackFlow {
    
    
    final  SharedBlockKvmBackend backend;

    private final  String clusterUuid;

    private final  List hosts;
    
    SharedBlockKvmBackendConnectFlow(SharedBlockKvmBackend backend, String clusterUuid, List hosts)
    {
        this.backend = backend;
        this.clusterUuid=clusterUuid;
        this.hosts=hosts;
        super();
    }
    
    public void run( FlowTrigger trigger,  Map data){
        // The trigger is passed twice, as the completion's backup and as its trigger, and the data
        // map is ignored.
        backend.doConnectByClusterUuid(clusterUuid,hosts,new SharedBlockKvmBackendConnectCompletion(this,  trigger, new org.fenlario.header.core.AsyncBackup[] {}, trigger));
    }
    
}
