/*
 * Flow error handler that records the flow's error on a WhileCompletion and then marks it done, so
 * a failed flow also finishes the completion, with its error kept. handle sets thread context. It
 * then passes itself, the error and the data map to the async backup around advice, which reaches
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$5 extends FlowErrorHandler {
    final BlockPrimaryStorageFactory factory;
    /**
     * Completion this handler finishes; the same type the done handler in
     * BlockPrimaryStorageFactory$4 marks done on success.
     */
    private final WhileCompletion whileCompletion;

    BlockPrimaryStorageFactory$5(BlockPrimaryStorageFactory blockPrimaryStorageFactory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion) {
        this.factory = blockPrimaryStorageFactory;
        this.whileCompletion = whileCompletion;
        super(asyncBackup, asyncBackupArr);
        // Registers the handler with the thread context aspect's after advice once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs in handle_aroundBody0, wrapped by the async backup aspect
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageFactory$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$5 self, ErrorCode errCode, Map data) {
        // The error is added before done, so it is already recorded when done is processed.
        self.whileCompletion.addError(errCode);
        self.whileCompletion.done();
    }
}
