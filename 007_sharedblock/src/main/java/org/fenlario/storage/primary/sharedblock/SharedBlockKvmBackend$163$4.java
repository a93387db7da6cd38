/*
 * Done handler of the block-commit share flow: once the flow finishes, it reports success on the
 * caller's completion. handle first sets thread context through SetThreadContextAspect's before
 * advice. It then lets AsyncBackupAspect wrap the body, which it reaches through a closure that
 * calls handle_aroundBody0. The body ignores the workflow data.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$163$4 extends FlowDoneHandler {
    SharedBlockKvmBackend$163$4(SharedBlockKvmBackend$163 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        // HasThreadContextAspect's after advice is applied only once outer and completion are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend$163 outer;
    private final Completion completion;
    
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockKvmBackend$163$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(SharedBlockKvmBackend$163$4 handler, Map data) {
        handler.completion.success();
    }
}
