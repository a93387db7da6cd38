/*
 * Error handler of the SharedBlockKvmBackend$164 share flow, taken when a flow step fails. Like
 * the done handler, it reaches handle_aroundBody0 through SetThreadContextAspect before advice and
 * AsyncBackupAspect around advice, and there it reports success to the outer completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$164$4 extends FlowErrorHandler {
        final SharedBlockKvmBackend$164 shareFlow;
        private final Completion completion;

        SharedBlockKvmBackend$164$4(SharedBlockKvmBackend$164 shareFlow, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
            super(backup, backups);
            this.shareFlow = shareFlow;
            this.completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
            // The closure captures errCode and data in that order; its run() reads them back from
            // the state by position.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$164$4$AjcClosure1(new Object[]{this, errCode, data}));
        }

        static final void handle_aroundBody0(SharedBlockKvmBackend$164$4 ajc$this, ErrorCode errCode, Map data) {
            // errCode and data are not used; the caller gets success whether the steps finished or
            // one failed, and the error code is not passed on.
            ajc$this.completion.success();
        }
    }
