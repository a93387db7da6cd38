/*
 * Completion for detaching a SCSI LUN from a VM instance; it answers by publishing the event on
 * the manager's bus rather than handing it to another completion. As with the attach completion,
 * success and fail pass through a thread-context before advice, the async-backup around advice and
 * the single-call around advice. Each around layer is reached through an AroundClosure. Both
 * innermost bodies reload the LUN by the message's uuid, and only success removes the reference
 * record.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceEvent;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceMsg;
import org.fenlario.header.storageDevice.ScsiLunInventory;
import org.fenlario.header.storageDevice.ScsiLunVO;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.vo.ResourceVO_;

class StorageDeviceManagerImpl$32 extends Completion {
    /**
     * Captures the reference record to drop on success, along with the request and event used for
     * the reply. The HasThreadContextAspect after advice runs on the finished object.
     */
    StorageDeviceManagerImpl$32(StorageDeviceManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, ScsiLunVmInstanceRefVO refVO, APIDetachScsiLunFromVmInstanceMsg msg, APIDetachScsiLunFromVmInstanceEvent event) {
        super(backup, backups);
        this.outer = outer;
        this.refVO = refVO;
        this.msg = msg;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$32$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$32$AjcClosure7(args));
    }

    static final void success_aroundBody0(StorageDeviceManagerImpl$32 self) {
        // The reference record goes to dbf.remove only after detach succeeded, so the fail path
        // leaves it untouched.
        self.outer.dbf.remove(self.refVO);
        // The LUN is read after the removal step, so the inventory is built from what the database
        // holds at that point.
        ScsiLunVO lunVO = (ScsiLunVO) Q.New(ScsiLunVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
        self.event.setInventory(ScsiLunInventory.valueOf(lunVO));
        self.event.setSuccess(true);
        // The reply goes out on the bus; this class holds no caller completion to notify.
        self.outer.bus.publish(self.event);
    }

    // wraps the success body so that the completion is called only once
    static final void success_aroundBody2(StorageDeviceManagerImpl$32 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$32$AjcClosure1(args));
    }

    static final void fail_aroundBody4(StorageDeviceManagerImpl$32 self, ErrorCode errorCode) {
        // On failure the LUN is still reloaded, so the error event carries its inventory, and the
        // reference record is not touched.
        ScsiLunVO lunVO = (ScsiLunVO) Q.New(ScsiLunVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
        self.event.setInventory(ScsiLunInventory.valueOf(lunVO));
        self.event.setSuccess(false);
        self.event.setError(errorCode);
        self.outer.bus.publish(self.event);
    }

    // wraps the fail body so that the completion is called only once
    static final void fail_aroundBody6(StorageDeviceManagerImpl$32 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$32$AjcClosure5(args));
    }

    final StorageDeviceManagerImpl outer;
    private final ScsiLunVmInstanceRefVO refVO;
    private final APIDetachScsiLunFromVmInstanceMsg msg;
    private final APIDetachScsiLunFromVmInstanceEvent event;
}
