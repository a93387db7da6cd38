/*
 * Turns a failed workflow into the end of a loop. handle first runs the thread-context
 * before-advice and then the AsyncBackupAspect around advice. When that advice proceeds, the body
 * adds the error code to the WhileCompletion and calls allDone. The data map reaches the body
 * unused.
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

class BlockPrimaryStorageFactory$15 extends FlowErrorHandler {
    final BlockPrimaryStorageFactory factory;
    private final WhileCompletion whileCompletion;

    BlockPrimaryStorageFactory$15(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        this.factory = factory;
        this.whileCompletion = completion;
        super(backup, backups);
        // HasThreadContextAspect after-advice runs only once the fields and super state exist.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errorCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The closure packs this, the code and the data in that order, the order its run expects.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageFactory$15$AjcClosure1(new Object[]{this, errorCode, data}));
    }

    // record the error and stop iterating
    static final void handle_aroundBody0(BlockPrimaryStorageFactory$15 self, ErrorCode errorCode, Map data) {
        // Recording comes first, so the code is already in the list if allDone finishes the loop
        // right away.
        self.whileCompletion.addError(errorCode);
        self.whileCompletion.allDone();
    }
}
