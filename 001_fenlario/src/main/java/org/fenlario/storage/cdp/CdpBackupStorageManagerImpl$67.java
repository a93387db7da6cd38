/*
 * Completion whose only effect is an info-level log of the outcome of an unexport step, for the VM
 * and group id in an APIRevertVmFromCdpBackupMsg; neither path replies or passes the result on.
 * Each callback nests three layers: SetThreadContextAspect before-advice, then AsyncBackupAspect
 * around-advice through closure 3 or 7, then CompletionSingleCallAspect around-advice through
 * closure 1 or 5. Only after those layers does the logging body run. The message is captured at
 * construction and read by both paths.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$67 extends Completion {

    /**
     * Fields are set before the superclass constructor runs, and the HasThreadContextAspect
     * after-advice is called once construction finishes.
     */
    CdpBackupStorageManagerImpl$67(final CdpBackupStorageManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups, final APIRevertVmFromCdpBackupMsg msg) {
        this.this$0 = this$0;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$67$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(final CdpBackupStorageManagerImpl$67 ajc$this) {
        // The %d conversion needs getGroupId to return an integral type; any other non-null type
        // would make String.format throw an IllegalFormatConversionException.
        CdpBackupStorageManagerImpl.logger.info(String.format("ok. unexport due to deleted longjob [vm:%s, rp:%d]", ajc$this.msg.getVmInstanceUuid(), ajc$this.msg.getGroupId()));
    }

    static final void success_aroundBody2(final CdpBackupStorageManagerImpl$67 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new CdpBackupStorageManagerImpl$67$AjcClosure1(new Object[]{ajc$this}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$67$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(final CdpBackupStorageManagerImpl$67 ajc$this, final ErrorCode errorCode) {
        // A failure is logged at info level and not rethrown, so it never reaches the caller; only
        // the error details are included in the message.
        CdpBackupStorageManagerImpl.logger.info(String.format("unexport due to deleted longjob [vm:%s, rp:%d]: %s", ajc$this.msg.getVmInstanceUuid(), ajc$this.msg.getGroupId(), errorCode.getDetails()));
    }

    static final void fail_aroundBody6(final CdpBackupStorageManagerImpl$67 ajc$this, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new CdpBackupStorageManagerImpl$67$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }

    final CdpBackupStorageManagerImpl this$0;

    private final APIRevertVmFromCdpBackupMsg msg;
}
