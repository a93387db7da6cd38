/*
 * Done handler for the volumes flow chain: once every step has finished, handle sets the thread
 * context, then runs callSuccess through the async-backup around advice, which completes the
 * stored FutureCompletion with success. The flow data map is carried through the closure but never
 * read. The constructor passes the backup completion to FlowDoneHandler before running the
 * thread-context after advice.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$125
extends FlowDoneHandler {
    /**
     * Completion finished on success; callSuccess is the only place in this class that touches it.
     */
    private final FutureCompletion completion;
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$125(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FutureCompletion futureCompletion) {
        super(asyncBackup, asyncBackupArray);
        this.backend = sharedBlockKvmBackend;
        this.completion = futureCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // woven advice: thread context, then async backup around the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockKvmBackend$125$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * Ignores the data argument and only signals success, so no flow data reaches the completion.
     */
    static final void callSuccess(SharedBlockKvmBackend$125 volumesDoneHandler, Map data) {
        volumesDoneHandler.completion.success();
    }
}
