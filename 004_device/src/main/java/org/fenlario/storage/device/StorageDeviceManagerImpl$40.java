/*
 * Workflow error handler that fails the stored Completion with the flow's error code. Before that,
 * a SetThreadContextAspect before advice runs, and the body then runs inside an AsyncBackupAspect
 * around advice reached through StorageDeviceManagerImpl$40$AjcClosure1.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$40 extends FlowErrorHandler {
    /**
     * Receives the flow's failure; this handler only ever calls its fail method.
     */
    private final Completion completion;
    final StorageDeviceManagerImpl this$0;

    StorageDeviceManagerImpl$40(StorageDeviceManagerImpl storageDeviceManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        this.this$0 = storageDeviceManagerImpl;
        this.completion = completion;
        super(asyncBackup, asyncBackupArr);
        // HasThreadContextAspect's after advice gets the instance once its fields and super are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // The closure holds {this, errCode, data}, matching the state slots that AjcClosure1 reads
        // back.
        StorageDeviceManagerImpl$40$AjcClosure1 closure = new StorageDeviceManagerImpl$40$AjcClosure1(new Object[]{this, errCode, data});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }

    static final void handle_aroundBody0(StorageDeviceManagerImpl$40 self, ErrorCode errCode, Map data) {
        // Only the error code is forwarded to the caller.
        self.completion.fail(errCode);
    }
}
