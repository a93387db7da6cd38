/*
 * A flow error handler that passes a workflow failure on to the caller's completion. handle first
 * runs thread-context before-advice and then AsyncBackupAspect around advice. That advice proceeds
 * through the closure into handle_aroundBody0, which fails the completion. The completion is fixed
 * at construction, so each handler reports to exactly one caller.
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

class BlockPrimaryStorageFactory$19 extends FlowErrorHandler {
    final BlockPrimaryStorageFactory factory;
    private final Completion completion;

    BlockPrimaryStorageFactory$19(BlockPrimaryStorageFactory factory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.factory = factory;
        this.completion = completion;
        // After-advice from HasThreadContextAspect runs once the completion field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageFactory$19$AjcClosure1(new Object[]{this, errorCode, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$19 handler, ErrorCode errorCode, Map data) {
        // The error code is passed through unchanged. The flow data map is carried into this body
        // but not read.
        handler.completion.fail(errorCode);
    }
}
