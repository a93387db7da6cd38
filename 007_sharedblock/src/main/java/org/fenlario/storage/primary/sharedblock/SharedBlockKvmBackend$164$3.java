/*
 * Done handler of the SharedBlockKvmBackend$164 share flow, which reports success to the outer
 * completion once the flow steps have finished. handle() first passes SetThreadContextAspect
 * before advice, then AsyncBackupAspect around advice, whose closure leads to handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$164$3 extends FlowDoneHandler {
        final SharedBlockKvmBackend$164 shareFlow;
        private final Completion completion;

        SharedBlockKvmBackend$164$3(SharedBlockKvmBackend$164 shareFlow, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
            super(backup, backups);
            this.shareFlow = shareFlow;
            this.completion = completion;
            // The new object is handed to HasThreadContextAspect only after its fields are set.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void handle(Map data) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$164$3$AjcClosure1(new Object[]{this, data}));
        }

        static final void handle_aroundBody0(SharedBlockKvmBackend$164$3 ajc$this, Map data) {
            // The data map is not read; the completion gets only the success signal and no value.
            ajc$this.completion.success();
        }
    }
