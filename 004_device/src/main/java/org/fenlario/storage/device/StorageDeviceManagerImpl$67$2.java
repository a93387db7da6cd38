/*
 * While-loop end completion that just advances the workflow. It ignores the errorCodeList it
 * receives and always calls trigger.next(), so errors gathered by the loop never fail the flow.
 * done runs its body through the AsyncBackupAspect around advice with a $67$2$AjcClosure1.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$67$2 extends WhileDoneCompletion {

    final /* synthetic */ StorageDeviceManagerImpl$67 this$1;

    private final /* synthetic */ FlowTrigger val$trigger;

    StorageDeviceManagerImpl$67$2(StorageDeviceManagerImpl$67 this$1, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = this$1;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new StorageDeviceManagerImpl$67$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final /* synthetic */ void done_aroundBody0(StorageDeviceManagerImpl$67$2 completion, ErrorCodeList errorCodeList) {
        // No check of errorCodeList: an empty and a non-empty list both lead to next().
        completion.val$trigger.next();
    }
}
