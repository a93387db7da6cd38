/*
 * Links the end of a workflow to a loop step. When the flow finishes, handle signals done on the
 * WhileCompletion the object was built with. The data map travels into the closure but is never
 * read.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageFactory$11 extends FlowDoneHandler {
    final BlockPrimaryStorageFactory factory;
    private final WhileCompletion whileCompletion;

    BlockPrimaryStorageFactory$11(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        this.factory = factory;
        this.whileCompletion = completion;
        super(backup, backups);
        // HasThreadContextAspect after-advice runs only after both fields and the parent state are
        // in place.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // The SetThreadContextAspect before-advice runs first, then the AsyncBackupAspect around
        // advice, which reaches handle_aroundBody0 only by proceeding.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageFactory$11$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageFactory$11 self, Map data) {
        // Each call signals done exactly once.
        self.whileCompletion.done();
    }
}
