/*
 * Flow error handler that passes the flow's error code to a caller's Completion. handle sets the
 * thread context, then runs the async backup around advice with AjcClosure1, whose body calls
 * completion.fail with the same error code. The data map is carried along but not read.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$31 extends FlowErrorHandler {
    final MiniStorageKvmBackend this$0;
    private final Completion completion;

    MiniStorageKvmBackend$31(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$0 = backend;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageKvmBackend$31$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * No single-call advice wraps this body, so each handle call reaches completion.fail, and the
     * error code is passed on unchanged.
     */
    static final void handle_aroundBody0(MiniStorageKvmBackend$31 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}
