/*
 * Ends a failed workflow: it moves the primary storage out of Connecting and passes the error on
 * to the caller's ReturnValueCompletion. handle() sets the thread context, then runs a closure
 * under the AsyncBackupAspect around advice that calls handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;

class SharedBlockKvmBackendErrorHandler extends FlowErrorHandler {
    {HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);}
    
    
    final  SharedBlockKvmBackend backend;

    private final  ReturnValueCompletion completion;

    
    SharedBlockKvmBackendErrorHandler(SharedBlockKvmBackend backend, final  org.fenlario.header.core.AsyncBackup backup,
 final  org.fenlario.header.core.AsyncBackup [] backups, ReturnValueCompletion completion)
    {
        this.backend = backend;
        this.completion=completion;
        super( backup,  backups);
    }
    
    /**
     * The error code and data go into the closure state at slots 1 and 2.
     */
    public void handle( ErrorCode errCode,  Map data){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
         AsyncBackupAspect aspect=AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackendErrorHandlerHandleClosure(new Object[]{this,errCode,data}));
    }
    /**
     * Resets only a storage that is still Connecting; for example, a status of Connected or
     * Maintenance is left as it is.
     */
    final  static void handleBody(org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendErrorHandler handler,ErrorCode errCode,Map data){
        if (handler.backend.self.getStatus().equals(PrimaryStorageStatus.Connecting)) {
            handler.backend.changeStatus(PrimaryStorageStatus.Disconnected);
        }

        // Runs whatever the status is, so the caller always gets the failure.
        handler.completion.fail(errCode);
    }
}
