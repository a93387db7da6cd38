/*
 * Flow-done handler that reports success to a stored completion. handle runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice with a closure over
 * the handler and data map. If the advice proceeds, AjcClosure1 calls handle_aroundBody0, which
 * calls completion.success().
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class BlockPrimaryStorageBase$45 extends FlowDoneHandler {
    private final Completion completion;
    
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Handler at index 0, data map at index 1, where AjcClosure1 reads the map.
        Object[] state = { this, data };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$45$AjcClosure1(state));
    }
    
    final BlockPrimaryStorageBase base;
    
    /**
     * backup and backups go to the FlowDoneHandler superclass; the after advice runs once the
     * completion is stored.
     */
    BlockPrimaryStorageBase$45(final BlockPrimaryStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    /**
     * The data map is carried through but not used; success() gets no result from the flow.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase$45 handler, final Map data) {
        handler.completion.success();
    }
    
}
