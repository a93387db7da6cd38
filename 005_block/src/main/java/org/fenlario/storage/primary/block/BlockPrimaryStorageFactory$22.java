/*
 * A workflow error handler that ends a WhileCompletion with an error. handle applies the
 * thread-context advice, then runs handle_aroundBody0 inside the async-backup advice through
 * $22$AjcClosure1. That body records the error on whileCompletion and then calls allDone on it.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$22 extends org.fenlario.header.core.workflow.FlowErrorHandler {
    BlockPrimaryStorageFactory$22(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, org.fenlario.header.core.WhileCompletion whileCompletion) {
        this.factory = factory;
        this.whileCompletion = whileCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    final org.fenlario.storage.primary.block.BlockPrimaryStorageFactory factory;
    private final org.fenlario.header.core.WhileCompletion whileCompletion;
    
    // the actual body runs inside the async-backup aspect
    public void handle(ErrorCode errorCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageFactory$22$AjcClosure1(new Object[]{this, errorCode, data}));
    }
    
    static final void handle_aroundBody0(BlockPrimaryStorageFactory$22 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode, java.util.Map data) {
        // The error is added before allDone, so it is already recorded on whileCompletion when
        // that completion is told to finish; the data map is ignored.
        ajc$this.whileCompletion.addError(errorCode);
        ajc$this.whileCompletion.allDone();
    }
}
