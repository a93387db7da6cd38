/*
 * Final handler of the after-create-image-cache extension loop. done() passes through the async
 * backup advice to done_aroundBody0, which logs any collected errors as one warning and then
 * always advances the flow trigger. As a result, extension failures never fail image cache
 * creation.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$ImageCache$1$1$4$2 extends WhileDoneCompletion {
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockKvmBackend$ImageCache$1$1$4$2$AjcClosure1(args));
    }

    // body of done(), reached through the async backup advice
    static final void done_aroundBody0(SharedBlockKvmBackend$ImageCache$1$1$4$2 completion, ErrorCodeList errorCodeList) {
        // An empty cause list means every extension succeeded, so nothing is logged.
        if (!errorCodeList.getCauses().isEmpty()) {
            // The causes are merged into one error, so all failures appear in a single warning.
            String err = Platform.multiErr(errorCodeList.getCauses()).getReadableDetails();
            SharedBlockKvmBackend.logger.warn(String.format("failed to invoke after create image cache extensions (but still continue): %s", err));
        }
        // Runs on both paths: for example, two failed extensions produce one warning and the chain
        // still moves on.
        completion.trigger.next();
    }

    final SharedBlockKvmBackend$ImageCache$1$1$4 this$4;
    /**
     * Trigger of the enclosing flow, advanced once per loop.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$ImageCache$1$1$4$2(SharedBlockKvmBackend$ImageCache$1$1$4 outer, AsyncBackup backup, AsyncBackup[] relatedBackups, FlowTrigger flowTrigger) {
        super(backup, relatedBackups);
        this.this$4 = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
