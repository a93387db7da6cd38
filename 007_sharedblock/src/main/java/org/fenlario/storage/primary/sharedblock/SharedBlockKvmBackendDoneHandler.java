/*
 * Ends a successful workflow by reporting ClusterConnectionStatus.FullyConnected to the caller's
 * ReturnValueCompletion. handle() sets the thread context, then runs a closure under the
 * AsyncBackupAspect around advice, and that closure calls handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackendDoneHandler extends FlowDoneHandler {
    {
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    
    final  SharedBlockKvmBackend backend;

    /**
     * Completion owned by the caller; on this path handleBody only ever calls success on it.
     */
    private final  ReturnValueCompletion completion;
    
    SharedBlockKvmBackendDoneHandler(SharedBlockKvmBackend backend, final  org.fenlario.header.core.AsyncBackup backup,
 final  org.fenlario.header.core.AsyncBackup [] backups, ReturnValueCompletion completion)
    {
        this.backend = backend;
        this.completion=completion;
        super( backup,  backups);
    }
    
    /**
     * The flow data is packed into the closure state but handleBody ignores it.
     */
    public void handle( Map data){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
         AsyncBackupAspect aspect=AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackendDoneHandlerHandleClosure(new Object[]{this,data}));
    }
    /**
     * Always reports FullyConnected; it reads nothing from the backend or the data map.
     */
    final  static void handleBody(org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendDoneHandler handler,Map data){
        handler.completion.success(ClusterConnectionStatus.FullyConnected);
    }
}
