/*
 * Flow error handler that passes the flow's error to a result completion, so a failing flow ends
 * in that completion's fail. handle sets thread context. It then passes itself, the error and the
 * data map to the async backup around advice, which reaches handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$41 extends FlowErrorHandler {
    final BlockPrimaryStorageFactory factory;
    /**
     * Caller's completion; this handler only ever calls its fail.
     */
    private final ReturnValueCompletion completion;

    BlockPrimaryStorageFactory$41(BlockPrimaryStorageFactory blockPrimaryStorageFactory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion) {
        this.factory = blockPrimaryStorageFactory;
        this.completion = returnValueCompletion;
        super(asyncBackup, asyncBackupArr);
        // Registers the handler with the thread context aspect's after advice once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs in handle_aroundBody0, wrapped by the async backup aspect
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageFactory$41$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$41 self, ErrorCode errCode, Map data) {
        // Only the error is passed on; the data map is unused here.
        self.completion.fail(errCode);
    }
}
