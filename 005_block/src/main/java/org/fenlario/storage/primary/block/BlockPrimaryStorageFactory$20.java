/*
 * A flow done handler that reports a finished workflow to the caller's completion. handle runs
 * thread-context before-advice and then AsyncBackupAspect around advice. That advice proceeds
 * through the closure into handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageFactory$20 extends FlowDoneHandler {
    final BlockPrimaryStorageFactory factory;
    private final Completion completion;

    BlockPrimaryStorageFactory$20(BlockPrimaryStorageFactory factory, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        super(asyncBackup, asyncBackupArr);
        this.factory = factory;
        this.completion = completion;
        // After-advice from HasThreadContextAspect runs once the completion field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageFactory$20$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$20 handler, Map data) {
        // success takes no arguments, so anything the flow steps put in the data map is not passed
        // to the caller.
        handler.completion.success();
    }
}
