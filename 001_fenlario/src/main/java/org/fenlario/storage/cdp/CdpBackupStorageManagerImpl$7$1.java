/*
 * Completion that bridges an asynchronous result into a workflow step: success advances the
 * FlowTrigger with next(), and failure fails the trigger with the same ErrorCode. It calls no
 * aspect advice.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$7$1 extends Completion {

    CdpBackupStorageManagerImpl$7$1(final CdpBackupStorageManagerImpl$7 this$1, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        this.this$1 = this$1;
        this.trigger = trigger;
        super(backup, backups);
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

    final CdpBackupStorageManagerImpl$7 this$1;

    private final FlowTrigger trigger;
}
