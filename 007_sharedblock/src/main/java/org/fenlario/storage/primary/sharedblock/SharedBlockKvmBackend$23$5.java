/*
 * Done handler of the download flow: after every step has moved on, it hands the reply object
 * shared by all steps to the caller's completion. handle runs the SetThreadContextAspect
 * before-advice, then passes itself and the flow data to the AsyncBackupAspect around-advice
 * through AjcClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$23$5 extends FlowDoneHandler {
    final SharedBlockKvmBackend$23 this$1;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$23$5(SharedBlockKvmBackend$23 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        this.this$1 = outer;
        this.val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$23$5$AjcClosure1 closure = new SharedBlockKvmBackend$23$5$AjcClosure1(new Object[]{this, data});
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, closure);
    }

    static final void handle_aroundBody0(SharedBlockKvmBackend$23$5 self, Map data) {
        // The flow data map is ignored. The result is the enclosing flow's reply, whose format is
        // raw only if the conversion step ran and succeeded.
        self.val$completion.success(self.this$1.reply);
    }
}
