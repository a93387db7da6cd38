/*
 * Completion that runs when a while loop finishes and turns its collected errors into a flow
 * result. If any iteration recorded an error, the trigger fails with the errors merged into one;
 * otherwise the flow moves on. done passes a closure to AsyncBackupAspect's around advice and sets
 * no thread context first.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$160$2 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$160 flow;
    private final FlowTrigger trigger;
    SharedBlockKvmBackend$160$2(SharedBlockKvmBackend$160 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray,
            FlowTrigger flowTrigger) {
        this.flow = flow;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackupArray);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    static final void done_aroundBody0(SharedBlockKvmBackend$160$2 self, ErrorCodeList errorCodeList) {
        // Example: two failed iterations out of five still fail the step, with both errors merged
        // by Platform.multiErr.
        if (errorCodeList.hasError()) {
            self.trigger.fail(Platform.multiErr(errorCodeList));
        } else {
            self.trigger.next();
        }
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, errorCodeList};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$160$2$AjcClosure1(state));
    }

}
