/*
 * Completion for attaching a SCSI LUN to a VM instance; it reports the outcome in the API event
 * and hands that event to the caller's ReturnValueCompletion. Success and fail each pass through
 * three layers in order: a thread-context before advice, the async-backup around advice, then the
 * single-call around advice. Each around layer reaches the next static body through an
 * AroundClosure. Both innermost bodies reload the LUN by the message's uuid, so the event carries
 * its current inventory. Fail also passes the reference record given at construction to dbf.remove
 * before reporting.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceEvent;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;
import org.fenlario.header.storageDevice.ScsiLunInventory;
import org.fenlario.header.storageDevice.ScsiLunVO;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.vo.ResourceVO_;

class StorageDeviceManagerImpl$31 extends Completion {
    /**
     * Stores the request, event, caller completion and reference record that both outcome paths
     * use. The HasThreadContextAspect after advice runs on the finished object, before any
     * callback on it can run.
     */
    StorageDeviceManagerImpl$31(StorageDeviceManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIAttachScsiLunToVmInstanceMsg msg, APIAttachScsiLunToVmInstanceEvent event, ReturnValueCompletion completion, ScsiLunVmInstanceRefVO refVO) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.event = event;
        this.completion = completion;
        this.refVO = refVO;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$31$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$31$AjcClosure7(args));
    }

    /**
     * Innermost success body: the event gets the LUN inventory read at this moment, is marked
     * successful and is handed to the caller's completion.
     */
    static final void success_aroundBody0(StorageDeviceManagerImpl$31 self) {
        ScsiLunVO lunVO = (ScsiLunVO) Q.New(ScsiLunVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
        self.event.setInventory(ScsiLunInventory.valueOf(lunVO));
        self.event.setSuccess(true);
        self.completion.success(self.event);
    }

    // wraps the success body so that the completion is called only once
    static final void success_aroundBody2(StorageDeviceManagerImpl$31 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$31$AjcClosure1(args));
    }

    static final void fail_aroundBody4(StorageDeviceManagerImpl$31 self, ErrorCode errorCode) {
        // The reference record given for this attach goes to dbf.remove before the LUN is re-read
        // and the failure is reported.
        self.outer.dbf.remove(self.refVO);
        ScsiLunVO lunVO = (ScsiLunVO) Q.New(ScsiLunVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
        self.event.setInventory(ScsiLunInventory.valueOf(lunVO));
        self.event.setError(errorCode);
        self.event.setSuccess(false);
        // The error travels inside the event, and the caller's completion is still called through
        // success. The caller must therefore read the event's success flag to tell the two
        // outcomes apart.
        self.completion.success(self.event);
    }

    // wraps the fail body so that the completion is called only once
    static final void fail_aroundBody6(StorageDeviceManagerImpl$31 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$31$AjcClosure5(args));
    }

    final StorageDeviceManagerImpl outer;
    private final APIAttachScsiLunToVmInstanceMsg msg;
    private final APIAttachScsiLunToVmInstanceEvent event;
    private final ReturnValueCompletion completion;
    private final ScsiLunVmInstanceRefVO refVO;
}
