/*
 * Flow error handler that passes a flow's error code to the completion captured at construction by
 * calling its fail. handle runs the thread-context before advice, then gives AjcClosure1, holding
 * this handler, the error code and the flow data, to the async-backup around advice. When that
 * advice proceeds, handle_aroundBody0 forwards the error.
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

class BlockPrimaryStorageBase$42 extends FlowErrorHandler {
    final BlockPrimaryStorageBase this$0;
    private final /* synthetic */ Completion val$completion;
    
    /**
     * The completion is stored before the thread-context after advice receives the new handler, so
     * the advice sees a fully set object.
     */
    BlockPrimaryStorageBase$42(final BlockPrimaryStorageBase this$0, final AsyncBackup backup, final AsyncBackup[] backups, final Completion val$completion) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$completion = val$completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // the handler body runs through the woven thread-context and async-backup aspects
    public void handle(final ErrorCode errorCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new BlockPrimaryStorageBase$42$AjcClosure1(new Object[] { this, errorCode, data }));
    }
    
    static final void handle_aroundBody0(final BlockPrimaryStorageBase$42 handler, final ErrorCode errorCode, final Map data) {
        // The flow data is not passed on; the completion receives only the error code.
        handler.val$completion.fail(errorCode);
    }
}
