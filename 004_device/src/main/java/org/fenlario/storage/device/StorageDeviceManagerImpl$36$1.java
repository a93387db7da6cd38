/*
 * Completion for one connection attempt of the retrying connect flow step. Success moves the flow
 * on through trigger.next(). A failure decrements the owner's shared remainTimes counter. It then
 * either starts another attempt through the owner's nextRetry with the same trigger, or fails the
 * flow with the latest error code. Each public callback passes through the thread-context,
 * async-backup and single-call advice before its body runs.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$36$1 extends Completion {
    final StorageDeviceManagerImpl$36 owner;
    private final FlowTrigger trigger;

    StorageDeviceManagerImpl$36$1(final StorageDeviceManagerImpl$36 owner, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(final StorageDeviceManagerImpl$36$1 ajc$this) {
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(final StorageDeviceManagerImpl$36$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$36$1$AjcClosure1(new Object[] { self }));
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$36$1$AjcClosure3(new Object[] { this }));
    }

    /**
     * Worked example with times 3: the first failure makes the counter 2 and retries, the second
     * makes it 1 and retries, and the third makes it 0 and calls trigger.fail. That is three
     * attempts in total. With times 1 or 0, the first failure fails the flow.
     */
    static final void fail_aroundBody4(final StorageDeviceManagerImpl$36$1 ajc$this, final ErrorCode errorCode) {
        // retry the connection until the remaining attempts are used up
        if (ajc$this.owner.remainTimes.decrementAndGet() > 0) {
            StorageDeviceManagerImpl.logger.debug(String.format("failed to connect nvme server[%s], retry (remain %d times)", errorCode, ajc$this.owner.remainTimes.get()));
            // Each retry gets a fresh completion from nextRetry but keeps the same trigger, so the
            // flow hears only from the attempt that succeeds or from the last one.
            ajc$this.owner.nextRetry(ajc$this.trigger);
        }
        else {
            ajc$this.trigger.fail(errorCode);
        }
    }

    static final void fail_aroundBody6(final StorageDeviceManagerImpl$36$1 self, final ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$36$1$AjcClosure5(new Object[] { self, code }));
    }

    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$36$1$AjcClosure7(new Object[] { this, errorCode }));
    }
}
