/*
 * Error handler of the delete workflow. handle sets thread context for this handler, then runs
 * through AsyncBackupAspect's around advice with DeleteBitsErrorClosure. The closure calls
 * handleBody, which fails the stored completion with the workflow's error code.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteBitsErrorHandler extends FlowErrorHandler {
    final SharedBlockKvmBackend backend;
    private final Completion completion;

    DeleteBitsErrorHandler(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Registers this handler with HasThreadContextAspect as soon as it is constructed.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new DeleteBitsErrorClosure(new Object[]{this, errCode, data}));
    }

    static void handleBody(DeleteBitsErrorHandler handler, ErrorCode errCode, Map data) {
        // The error code is passed to the caller unchanged and the data map is ignored.
        handler.completion.fail(errCode);
    }
}
