/*
 * Completion that answers a DeleteCdpTaskMsg once the task's removal on the storage side has
 * finished. success and fail first set the thread context, then run through AsyncBackupAspect and
 * CompletionSingleCallAspect by way of the AjcClosure classes before reaching their bodies. On
 * success the task's records are deleted through a $63$1 batch, the reply is sent and the task is
 * dropped from ping tracking. On failure the reply carries the error and nothing is deleted or
 * untracked.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.DeleteCdpTaskMsg;
import org.fenlario.header.storage.cdp.DeleteCdpTaskReply;

class CdpBackupStorageManagerImpl$63 extends Completion {
    final CdpBackupStorageManagerImpl manager;
    private final DeleteCdpTaskMsg msg;
    /**
     * Filled and sent by whichever body runs; on success it is sent without an error.
     */
    private final DeleteCdpTaskReply reply;
    /**
     * Used, together with the backup storage uuid and refVO, only to build the $63$1 delete batch.
     */
    private final String vmUuid;
    private final String backupStorageUuid;
    private final CdpTaskResourceRefVO refVO;

    CdpBackupStorageManagerImpl$63(CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, DeleteCdpTaskMsg msg,
                                   DeleteCdpTaskReply reply, String vmUuid, String backupStorageUuid, CdpTaskResourceRefVO refVO) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.refVO = refVO;
        // The after-construction advice runs only after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs the body through the thread context and async backup advice
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$63$AjcClosure3(args));
    }

    /**
     * Same advice path as success but with the fail pointcuts; AjcClosure7 carries this completion
     * and the error code.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$63$AjcClosure7(args));
    }

    /**
     * The records are deleted before the reply, so a requester that sees success finds the task
     * gone. If execute throws, neither the reply nor the untrack runs.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$63 self) {
        new CdpBackupStorageManagerImpl$63$1(self, self.vmUuid, self.backupStorageUuid, self.refVO, self.msg).execute();
        self.manager.bus.reply(self.msg, self.reply);

        // Tracking is dropped only on success, after the reply; a failed delete leaves the task
        // tracked.
        self.manager.cdpTaskPingTracker.untrack(self.msg.getUuid());
    }

    /**
     * Wraps the success body in CompletionSingleCallAspect by way of AjcClosure1.
     */
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$63 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$63$AjcClosure1(args));
    }

    /**
     * Failure body: the error goes into the reply, and no database record is touched.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$63 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.manager.bus.reply(self.msg, self.reply);
    }

    /**
     * Wraps the failure body in CompletionSingleCallAspect by way of AjcClosure5, which holds the
     * error code.
     */
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$63 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$63$AjcClosure5(args));
    }
}
