/*
 * Flow done handler that reports a finished flow by calling success on the completion captured at
 * construction. handle runs the thread-context before advice, then gives AjcClosure1, holding this
 * handler and the flow data, to the async-backup around advice. When that advice proceeds, the
 * closure reaches handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageBase$41 extends FlowDoneHandler {
    final BlockPrimaryStorageBase this$0;
    /**
     * Completion that receives the outcome of the whole flow; this handler reports only success to
     * it.
     */
    private final /* synthetic */ Completion val$completion;
    
    BlockPrimaryStorageBase$41(final BlockPrimaryStorageBase this$0, final AsyncBackup backup, final AsyncBackup[] backups, final Completion val$completion) {
        super(backup, backups);
        this.this$0 = this$0;
        this.val$completion = val$completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // the handler body runs through the woven thread-context and async-backup aspects
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new BlockPrimaryStorageBase$41$AjcClosure1(new Object[] { this, data }));
    }
    
    static final void handle_aroundBody0(final BlockPrimaryStorageBase$41 handler, final Map data) {
        handler.val$completion.success();
    }
}
