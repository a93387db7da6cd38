/*
 * Workflow done handler that reports success to the caller's Completion once the flow finishes.
 * handle first applies the SetThreadContextAspect before-advice. It then passes a closure holding
 * {handler, data} to the AsyncBackupAspect around-advice. That closure is AjcClosure1, which calls
 * handle_aroundBody0. The constructor registers the handler with HasThreadContextAspect after the
 * super call stores the backup.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$36 extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    private final Completion completion;

    SharedBlockKvmBackend$36(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index order {this, data} matches what AjcClosure1 reads: args[0] for the handler and
        // state[1] for the map.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockKvmBackend$36$AjcClosure1(args));
    }

    // Woven body, invoked through the AspectJ closure
    static final void handle_aroundBody0(SharedBlockKvmBackend$36 self, Map data) {
        // The data map is ignored; finishing the flow means success with no payload.
        self.completion.success();
    }

}
