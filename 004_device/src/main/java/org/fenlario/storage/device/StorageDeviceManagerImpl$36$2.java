/*
 * Completion for the rollback of the connect flow step: it receives the result of the detach step
 * and then lets the flow's rollback continue. Both outcomes end in rollback.rollback(). A failure
 * is only logged at debug level, so an error while detaching never stops the remaining rollback.
 * Success and fail each pass through the thread-context, async-backup and single-call advice
 * before their bodies run.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$36$2 extends Completion {
    final StorageDeviceManagerImpl$36 owner;
    private final FlowRollback rollback;

    StorageDeviceManagerImpl$36$2(final StorageDeviceManagerImpl$36 owner, final AsyncBackup backup, final AsyncBackup[] backups, final FlowRollback rollback) {
        super(backup, backups);
        this.owner = owner;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(final StorageDeviceManagerImpl$36$2 ajc$this) {
        // Nothing is checked on success; control goes straight back to the flow's rollback.
        ajc$this.rollback.rollback();
    }

    static final void success_aroundBody2(final StorageDeviceManagerImpl$36$2 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$36$2$AjcClosure1(new Object[] { self }));
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$36$2$AjcClosure3(new Object[] { this }));
    }

    static final void fail_aroundBody4(final StorageDeviceManagerImpl$36$2 ajc$this, final ErrorCode errorCode) {
        // The error code goes only to the log. The flow's rollback is not given it and carries on
        // exactly as it does after a success.
        StorageDeviceManagerImpl.logger.debug(String.format("detach nvme server failed but still continue: %s", errorCode));
        ajc$this.rollback.rollback();
    }

    static final void fail_aroundBody6(final StorageDeviceManagerImpl$36$2 self, final ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$36$2$AjcClosure5(new Object[] { self, code }));
    }

    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$36$2$AjcClosure7(new Object[] { this, errorCode }));
    }
}
