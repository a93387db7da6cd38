/*
 * Ends a workflow on its error path. handle packs itself, the error code and the data map into a
 * three-slot array and passes a FlowErrorClosure to the AsyncBackupAspect around advice.
 * handleBody then decides whether the stored Completion succeeds or fails.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class FlowErrorCompletionHandler extends FlowErrorHandler {
    final BlockPrimaryStorageManagerImpl manager;
    private final Completion completion;

    FlowErrorCompletionHandler(BlockPrimaryStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.manager = manager;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = errCode;
        // Slot order matters: FlowErrorClosure.run reads the error code from index 1 and the map
        // from index 2.
        state[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new FlowErrorClosure(state));
    }

    // original body of handle(), run inside the async backup advice
    static final void handleBody(FlowErrorCompletionHandler handler, ErrorCode errCode, Map data) {
        // A missing LUN is treated as nothing left to do, so the caller's completion succeeds
        // instead of failing. Any other error code is passed to fail unchanged, and the data map
        // is not used.
        if (errCode.isError(LunErrors.LUN_CAN_NOT_BE_FOUND)) {
            handler.completion.success();
            return;
        }

        handler.completion.fail(errCode);
    }
}
