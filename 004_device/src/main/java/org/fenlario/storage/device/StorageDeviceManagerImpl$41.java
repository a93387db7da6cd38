/*
 * Workflow done handler that reports success on the stored Completion without a value. A
 * SetThreadContextAspect before advice runs first, and the body then runs inside an
 * AsyncBackupAspect around advice reached through StorageDeviceManagerImpl$41$AjcClosure1.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class StorageDeviceManagerImpl$41 extends FlowDoneHandler {
    private final Completion completion;
    final StorageDeviceManagerImpl this$0;

    StorageDeviceManagerImpl$41(StorageDeviceManagerImpl storageDeviceManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        this.this$0 = storageDeviceManagerImpl;
        this.completion = completion;
        super(asyncBackup, asyncBackupArr);
        // HasThreadContextAspect's after advice receives the instance at the end of construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // AjcClosure1 reads the data map back from slot 1 of this array.
        StorageDeviceManagerImpl$41$AjcClosure1 closure = new StorageDeviceManagerImpl$41$AjcClosure1(new Object[]{this, data});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, closure);
    }

    static final void handle_aroundBody0(StorageDeviceManagerImpl$41 self, Map data) {
        // Calls the no-argument success, so the caller learns only that the flow finished.
        self.completion.success();
    }
}
