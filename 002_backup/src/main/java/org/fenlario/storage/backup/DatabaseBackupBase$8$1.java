/*
 * First flow step of the backup copy: it builds a DatabaseBackupStorageRefVO linking the backup to
 * the destination backup storage with status Creating and the target install path. It then
 * persists the record and keeps the persisted entity on the shared flow, so later steps, the
 * rollback and the done handler can reach it.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.database.backup.DatabaseBackupStatus;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupMessage;

    class DatabaseBackupBase$8$1 extends NoRollbackFlow {
        final DatabaseBackupBase$8 outer;
        private final SyncDatabaseBackupMessage val$msg;
        private final String val$installPath;

        DatabaseBackupBase$8$1(DatabaseBackupBase$8 outer, SyncDatabaseBackupMessage msg, String installPath) {
            this.outer = outer;
            this.val$msg = msg;
            this.val$installPath = installPath;
        }

        public void run(FlowTrigger trigger, Map data) {
            this.outer.refVO = new DatabaseBackupStorageRefVO();
            this.outer.refVO.setDatabaseBackupUuid(this.val$msg.getDatabaseBackupUuid());
            this.outer.refVO.setBackupStorageUuid(this.val$msg.getDstBackupStorageUuid());
            this.outer.refVO.setStatus(DatabaseBackupStatus.Creating);
            this.outer.refVO.setInstallPath(this.val$installPath);
            // The persisted instance replaces the local one, so later status updates and removal
            // work on what persist returned.
            this.outer.refVO = this.outer.base.dbf.persist(this.outer.refVO);
            trigger.next();
        }
    }
