/*
 * Completion used when the prepare step of a CBT task is rolled back. Both paths only log at warn
 * level with the task UUID and do not report the outcome any further.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$21$2 extends Completion {
    final CbtBackupManagerImpl$21 flow;
    private final CbtTaskVO val$taskVO;

    CbtBackupManagerImpl$21$2(CbtBackupManagerImpl$21 flow, AsyncBackup backup, AsyncBackup[] backups, CbtTaskVO taskVO) {
        this.flow = flow;
        this.val$taskVO = taskVO;
        super(backup, backups);
    }

    public void success() {
        CbtBackupManagerImpl.logger.warn(String.format("rollback prepare cbt[uuid %s] volume successfully.", new Object[]{this.val$taskVO.getUuid()}));
    }

    public void fail(ErrorCode errorCode) {
        // The message carries only the task UUID; the ErrorCode itself is not logged.
        CbtBackupManagerImpl.logger.warn(String.format("rollback prepare cbt[uuid %s] volume failed.", new Object[]{this.val$taskVO.getUuid()}));
    }
}
