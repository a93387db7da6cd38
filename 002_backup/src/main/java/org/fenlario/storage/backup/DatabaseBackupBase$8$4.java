/*
 * Done handler for the backup copy flow. After thread-context advice and AsyncBackupAspect,
 * handle_aroundBody0 changes the shared ref record from Creating to Ready and writes it back. It
 * then completes the caller with an inventory built from the backup's own database record.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.database.backup.DatabaseBackupInventory;
import org.fenlario.header.storage.database.backup.DatabaseBackupStatus;
import org.fenlario.header.storage.database.backup.DatabaseBackupVO;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupMessage;

    class DatabaseBackupBase$8$4 extends FlowDoneHandler {
        final DatabaseBackupBase$8 outer;
        private final SyncDatabaseBackupMessage val$msg;
        private final ReturnValueCompletion val$completion;

        /**
         * completion is passed both as the AsyncBackup for the superclass and as the completion
         * that handle succeeds.
         */
        DatabaseBackupBase$8$4(DatabaseBackupBase$8 this$1, AsyncBackup backup, AsyncBackup[] backups, SyncDatabaseBackupMessage msg, ReturnValueCompletion completion) {
            super(backup, backups);
            this.outer = this$1;
            this.val$msg = msg;
            this.val$completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void handle(Map data) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new DatabaseBackupBase$8$4$AjcClosure1(new Object[]{this, data}));
        }

        // actual handle body, reached through the aspect closure
        static final void handle_aroundBody0(DatabaseBackupBase$8$4 self, Map data) {
            // refVO was set by the first step, which runs before this handler in the flow order.
            self.outer.refVO.setStatus(DatabaseBackupStatus.Ready);
            self.outer.base.dbf.updateAndRefresh(self.outer.refVO);
            // The inventory is read from the database by backup uuid rather than built from refVO,
            // so the caller gets the backup record instead of the storage ref.
            self.val$completion.success(DatabaseBackupInventory.valueOf(self.outer.base.dbf.findByUuid(self.val$msg.getDatabaseBackupUuid(), DatabaseBackupVO.class)));
        }
    }
