/*
 * Done handler that reports success to the caller's completion when the workflow finishes. handle
 * first applies the thread-context before advice. It then lets the async-backup around advice
 * proceed through AjcClosure1 into handle_aroundBody0, which calls completion.success(). The flow
 * data map travels through the closure but is never read.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageManagerImpl$19 extends FlowDoneHandler {

    final  BlockPrimaryStorageManagerImpl this$0;
    private final Completion completion;

    BlockPrimaryStorageManagerImpl$19(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl,
                                      AsyncBackup backup, AsyncBackup[] backups,
                                      Completion completion) {
        this.this$0 = blockPrimaryStorageManagerImpl;
        this.completion = completion;
        super(backup, backups);
        // After advice runs once the fields and base handler are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // The array holds this at index 0 and the data map at index 1, as AjcClosure1 expects.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageManagerImpl$19$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageManagerImpl$19 handler, Map data) {
        // Only success is reported; this handler has no failure path of its own.
        handler.completion.success();
    }

}
