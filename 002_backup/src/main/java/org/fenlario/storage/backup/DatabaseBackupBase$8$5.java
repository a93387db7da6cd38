/*
 * Error handler for the backup copy flow: after thread-context advice and AsyncBackupAspect, it
 * passes the flow's error code straight to the caller's completion. It leaves the ref record
 * alone; removing that record belongs to the push step's rollback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

    class DatabaseBackupBase$8$5 extends FlowErrorHandler {
        final DatabaseBackupBase$8 outer;
        private final ReturnValueCompletion val$completion;

        /**
         * completion serves both as the AsyncBackup given to the superclass and as the completion
         * failed in handle.
         */
        DatabaseBackupBase$8$5(DatabaseBackupBase$8 this$1, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
            super(backup, backups);
            this.outer = this$1;
            this.val$completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void handle(ErrorCode errCode, Map data) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new DatabaseBackupBase$8$5$AjcClosure1(new Object[]{this, errCode, data}));
        }

        // actual handle body, reached through the aspect closure
        static final void handle_aroundBody0(DatabaseBackupBase$8$5 self, ErrorCode errCode, Map data) {
            self.val$completion.fail(errCode);
        }
    }
