/*
 * Error handler that reports a failed workflow to a waiting completion. handle first applies the
 * thread-context before advice, then gives the async-backup around advice a closure holding {this,
 * errCode, data}. Through that closure the advice can reach handle_aroundBody0, which calls fail
 * on the captured completion with the error code. The data map travels with the call but the body
 * never reads it.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$50 extends FlowErrorHandler {
    final BlockPrimaryStorageBase storage;
    /**
     * Completion captured at construction; it is the only object that learns of the failure.
     */
    private final Completion val$completion;

    BlockPrimaryStorageBase$50(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Completion completion) {
        this.storage = blockPrimaryStorageBase;
        this.val$completion = completion;
        super(asyncBackup, asyncBackupArr);
        // The thread-context aspect's after advice receives the handler once its fields and
        // superclass state are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.workflow.FlowErrorHandler
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$50$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * Static body reached only through closure 1; it uses the error code and not the data map.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase$50 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.val$completion.fail(errCode);
    }
}
