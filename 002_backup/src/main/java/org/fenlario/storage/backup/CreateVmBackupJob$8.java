/*
 * Same remote-retention completion as the other variant but with no aspects: success calls
 * doRetention directly when needRemoteRetention is true, and failure does nothing.
 */
package org.fenlario.storage.backup;

import java.util.Collections;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CreateVmBackupJob$8 extends Completion {
    final CreateVmBackupJob job;

    CreateVmBackupJob$8(CreateVmBackupJob job,AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.job = job;
    }

    @Override
    public void success() {
        /**
         * 同步结果到远端备份存储后，是否进行保留策略
         */
        if (job.needRemoteRetention()) {
            // Retention covers only the one remote backup storage.
            job.doRetention(job.remoteRetentionPolicy, Collections.singletonList(job.remoteBackupStorageUuid));
        }
    }

    @Override
    public void fail(ErrorCode errorCode) {
    }

}
