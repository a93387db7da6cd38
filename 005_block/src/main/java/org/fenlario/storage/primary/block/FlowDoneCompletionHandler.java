/*
 * Ends a workflow on its done path by reporting success to a stored Completion. handle does not
 * call that completion directly. It packs itself and the data map into a two-slot array and passes
 * a FlowDoneClosure to the AsyncBackupAspect around advice. When that advice proceeds, the closure
 * reaches handleBody.
 */
package org.fenlario.storage.primary.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class FlowDoneCompletionHandler extends FlowDoneHandler {
    final BlockPrimaryStorageManagerImpl manager;
    private final Completion completion;
    /**
     * Filled by HostUuidsCompletion.success through this package-visible field; nothing in this
     * class reads it.
     */
    final List<String> hostUuids = new ArrayList<>();

    FlowDoneCompletionHandler(BlockPrimaryStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.manager = manager;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // Slot 1 must hold the data map, because FlowDoneClosure.run casts state[1] to Map.
        state[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new FlowDoneClosure(state));
    }

    // original body of handle(), run inside the async backup advice
    static final void handleBody(FlowDoneCompletionHandler handler, Map data) {
        handler.completion.success();
    }
}
