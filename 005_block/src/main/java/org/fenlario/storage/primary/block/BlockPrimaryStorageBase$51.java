/*
 * Done handler that reports a finished workflow to a waiting completion. handle applies the
 * thread-context before advice, then gives the async-backup around advice a closure holding {this,
 * data}. Through that closure the advice can reach handle_aroundBody0, which calls success on the
 * captured completion. It mirrors the $50 error handler, with success in place of fail.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageBase$51 extends FlowDoneHandler {
    final BlockPrimaryStorageBase storage;
    /**
     * Completion captured at construction and told of the successful finish.
     */
    private final Completion val$completion;

    BlockPrimaryStorageBase$51(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        this.storage = blockPrimaryStorageBase;
        this.val$completion = completion;
        super(asyncBackup, asyncBackupArr);
        // The thread-context aspect's after advice gets the handler once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.workflow.FlowDoneHandler
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$51$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * Static body reached only through closure 1; the data map is not read, so success carries no
     * payload.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase$51 ajc$this, Map data) {
        ajc$this.val$completion.success();
    }
}
