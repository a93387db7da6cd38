/*
 * Error handler for the volumes flow chain: when a step fails, handle sets the thread context,
 * then runs callFail inside the async-backup around advice, which fails the stored
 * FutureCompletion with the step's error code. The data map passes through the closure untouched.
 * The constructor hands the backup completion to FlowErrorHandler before running the
 * thread-context after advice on the new instance.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$126
extends FlowErrorHandler {
    private final FutureCompletion completion;
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$126(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FutureCompletion futureCompletion) {
        super(asyncBackup, asyncBackupArray);
        this.backend = sharedBlockKvmBackend;
        this.completion = futureCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map data) {
        // woven advice: thread context, then async backup around the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SharedBlockKvmBackend$126$AjcClosure1(new Object[]{this, errorCode, data}));
    }

    /**
     * Only the error code is forwarded and the data argument is dropped, so the completion receives
     * just the failing step's error.
     */
    static final void callFail(SharedBlockKvmBackend$126 volumesErrorHandler, ErrorCode errorCode, Map data) {
        volumesErrorHandler.completion.fail(errorCode);
    }
}
