/*
 * Flow done handler that, when its flow finishes successfully, marks a WhileCompletion done.
 * handle first sets thread context. It then passes itself and the data map in a closure to the
 * async backup around advice, which reaches handle_aroundBody0. BlockPrimaryStorageFactory$5 is
 * the matching error handler that records an error before doing the same.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageFactory$4 extends FlowDoneHandler {
    final BlockPrimaryStorageFactory factory;
    /**
     * Completion that this handler finishes; it is supplied by the constructor's caller.
     */
    private final WhileCompletion whileCompletion;

    BlockPrimaryStorageFactory$4(BlockPrimaryStorageFactory blockPrimaryStorageFactory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion) {
        this.factory = blockPrimaryStorageFactory;
        this.whileCompletion = whileCompletion;
        super(asyncBackup, asyncBackupArr);
        // Registers the new handler with the thread context aspect's after advice once its fields
        // are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs in handle_aroundBody0, wrapped by the async backup aspect
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // The body is not called directly but through the closure, so the async backup advice
        // surrounds it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageFactory$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$4 self, Map data) {
        // The data map is ignored and no error is added, unlike the error handler that calls
        // addError before done.
        self.whileCompletion.done();
    }
}
