/*
 * Completion whose success and fail both call the stored FlowRollback's rollback(). The failure
 * path first logs the error's readable details as a warning, so either outcome ends in the same
 * rollback call.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmFactory$18$2 extends Completion {
    final  MiniStorageKvmFactory$18 handler;

    MiniStorageKvmFactory$18$2(MiniStorageKvmFactory$18 handler, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }

    private final FlowRollback trigger;

    @Override
    public void success() {
        trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        MiniStorageKvmFactory.logger.warn(String.format("got error %s", errorCode.getReadableDetails()));
        trigger.rollback();
    }
}
