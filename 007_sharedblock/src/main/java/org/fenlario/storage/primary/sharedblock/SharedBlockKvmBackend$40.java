/*
 * Marks the end of a flow by reporting success to the captured completion. The flow's data map is
 * passed along but never read. handle sets the thread context, packs itself and the map into a
 * two-slot array, and gives the async-backup aspect a closure over that array. That closure ends
 * in handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$40 extends FlowDoneHandler {
    final SharedBlockKvmBackend this$0;
    private final Completion val$completion;

    SharedBlockKvmBackend$40(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$completion = completion;
        // This is the constructor's last step, so the thread-context aspect receives the handler
        // after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven entry point: the body runs through the thread-context and async-backup aspects
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 holds the map; the closure reads it back from the same index, so the order here
        // and there must match.
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockKvmBackend$40$AjcClosure1(args));
    }

    static final void handle_aroundBody0(SharedBlockKvmBackend$40 handler, Map data) {
        // The completion takes no value, so nothing the flow put in the data map reaches the
        // caller through this handler.
        handler.val$completion.success();
    }
}
