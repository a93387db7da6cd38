/*
 * Workflow error handler that forwards the failing flow's error code to a captured completion and
 * ignores the flow data map. handle runs SetThreadContextAspect before advice first. It then gives
 * AsyncBackupAspect around advice a closure holding the handler, the error and the data. That
 * closure calls handle_aroundBody0, which fails the completion. This path has no
 * CompletionSingleCallAspect layer.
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

class BlockPrimaryStorageManagerImpl$20 extends FlowErrorHandler {
     final BlockPrimaryStorageManagerImpl this$0;
     /**
      * The caller's completion, failed with the flow's error code.
      */
     private final Completion val$completion;

     BlockPrimaryStorageManagerImpl$20(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$0 = blockPrimaryStorageManagerImpl;
        this.val$completion = completion;
        super(backup, backups);
        // HasThreadContextAspect after advice runs on each new handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageManagerImpl$20$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageManagerImpl$20 handler, ErrorCode errCode, Map data) {
        // The error code is passed on unchanged.
        handler.val$completion.fail(errCode);
    }
}
