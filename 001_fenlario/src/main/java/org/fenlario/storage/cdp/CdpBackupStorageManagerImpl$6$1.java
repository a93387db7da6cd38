/*
 * Completion for the delete-cdp-data flow step: whether deleting a VM's CDP data on a backup
 * storage succeeds or fails, the flow trigger moves on. Each call passes thread-context advice,
 * then async-backup advice, then a completion-once wrapper, then the body, with closures carrying
 * the completion and any ErrorCode between layers. The flow trigger also serves as this
 * completion's AsyncBackup. vmUuid and backupStorageUuid are kept only for the failure log line.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$6$1 extends Completion {
    final CdpBackupStorageManagerImpl$6 this$1;
    private final FlowTrigger trigger;
    private final String vmUuid;
    private final String backupStorageUuid;

    CdpBackupStorageManagerImpl$6$1(CdpBackupStorageManagerImpl$6 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger, String vmUuid, String backupStorageUuid) {
        super(backup, backups);
        this.this$1 = flow;
        this.trigger = trigger;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        // Thread-context advice runs only after every field is set, so it sees a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // success takes no argument, so the closure carries the completion alone.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$6$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closures read the completion at index 0 and the error at index 1, so this order must
        // hold.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$6$1$AjcClosure7(args));
    }

    // actual body of success()
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$6$1 self) {
        // Moving the trigger on is the only effect of success.
        self.trigger.next();
    }

    // wraps success_aroundBody0 so the completion is called only once
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$6$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$6$1$AjcClosure1(args));
    }

    // actual body of fail(); a failed delete is only logged and the flow goes on
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$6$1 self, ErrorCode errorCode) {
        // Logged at info level, not as an error. For vm a and bs b the line reads delete cdp
        // data[vm: a, bs: b]: followed by the error details.
        CdpBackupStorageManagerImpl.logger.info(String.format("delete cdp data[vm: %s, bs: %s]: %s",
                self.vmUuid, self.backupStorageUuid, errorCode.getDetails()));
        self.trigger.next();
    }

    // wraps fail_aroundBody4 so the completion is called only once
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$6$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$6$1$AjcClosure5(args));
    }

}
