/*
 * A workflow done handler that reports success to a WhileCompletion. handle applies the
 * thread-context advice, then runs handle_aroundBody0 inside the async-backup advice through
 * $23$AjcClosure1. That body only calls whileCompletion.done(); it adds no error and does not read
 * the data map.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;

class BlockPrimaryStorageFactory$23 extends org.fenlario.header.core.workflow.FlowDoneHandler {
    BlockPrimaryStorageFactory$23(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, org.fenlario.header.core.WhileCompletion whileCompletion) {
        this.factory = factory;
        this.whileCompletion = whileCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    final org.fenlario.storage.primary.block.BlockPrimaryStorageFactory factory;
    private final org.fenlario.header.core.WhileCompletion whileCompletion;
    
    // the actual body runs inside the async-backup aspect
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageFactory$23$AjcClosure1(new Object[]{this, data}));
    }
    
    static final void handle_aroundBody0(BlockPrimaryStorageFactory$23 ajc$this, java.util.Map data) {
        // Unlike $22, which calls addError and then allDone, this path calls done with nothing
        // added.
        ajc$this.whileCompletion.done();
    }
}
