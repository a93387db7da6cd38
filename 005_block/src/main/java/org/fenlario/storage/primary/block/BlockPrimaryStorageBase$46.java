/*
 * Flow error handler that passes a flow's error code to a stored completion. handle runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice with a closure over
 * the handler, error code and data map. If the advice proceeds, AjcClosure1 calls
 * handle_aroundBody0, which calls completion.fail(errorCode).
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

class BlockPrimaryStorageBase$46 extends FlowErrorHandler {
    private final Completion completion;
    
    public void handle(final ErrorCode errorCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Order matters: AjcClosure1 reads the error code at index 1 and the map at index 2.
        Object[] state = { this, errorCode, data };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$46$AjcClosure1(state));
    }
    
    final BlockPrimaryStorageBase base;
    
    /**
     * backup and backups go to the FlowErrorHandler superclass; the after advice runs once the
     * completion is stored.
     */
    BlockPrimaryStorageBase$46(final BlockPrimaryStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    /**
     * The error code is forwarded unchanged and the data map is ignored.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase$46 handler, ErrorCode errorCode, final Map data) {
        handler.completion.fail(errorCode);
    }
    
}
