/*
 * Completion for one attach-NVMe-server-to-cluster task: it fills in the reply event, publishes
 * it, then releases the task chain. On success it loads the server record by the message's uuid
 * into the event. On failure it puts the error code on the event. Each public callback runs the
 * thread-context before advice, then the async-backup around advice, then the single-call around
 * advice. The real body in success_aroundBody0 or fail_aroundBody4 is reached only if those
 * advices proceed through their closures.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterEvent;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterMsg;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;

class StorageDeviceManagerImpl$35$1 extends Completion {
    final StorageDeviceManagerImpl$35 owner;
    private final APIAttachNvmeServerToClusterEvent event;
    private final APIAttachNvmeServerToClusterMsg msg;
    private final SyncTaskChain chain;

    StorageDeviceManagerImpl$35$1(final StorageDeviceManagerImpl$35 owner, final AsyncBackup backup, final AsyncBackup[] backups, final APIAttachNvmeServerToClusterEvent event, final APIAttachNvmeServerToClusterMsg msg, final SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.event = event;
        this.msg = msg;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(final StorageDeviceManagerImpl$35$1 ajc$this) {
        // The inventory is read back from the database by uuid after the attach call reports
        // success, so the event carries the stored record.
        ajc$this.event.setInventory(NvmeServerInventory.valueOf(ajc$this.owner.storageDeviceManager.dbf.findByUuid(ajc$this.msg.getUuid(), NvmeServerVO.class)));
        ajc$this.owner.storageDeviceManager.bus.publish(ajc$this.event);
        // chain.next() comes last so the next task in this chain starts only after the reply has
        // been published.
        ajc$this.chain.next();
    }

    static final void success_aroundBody2(final StorageDeviceManagerImpl$35$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$35$1$AjcClosure1(new Object[] { self }));
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$35$1$AjcClosure3(new Object[] { this }));
    }

    static final void fail_aroundBody4(final StorageDeviceManagerImpl$35$1 ajc$this, final ErrorCode errorCode) {
        ajc$this.event.setError(errorCode);
        ajc$this.owner.storageDeviceManager.bus.publish(ajc$this.event);
        // Same order as the success path: publish the event first, then release the chain.
        ajc$this.chain.next();
    }

    static final void fail_aroundBody6(final StorageDeviceManagerImpl$35$1 self, final ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$35$1$AjcClosure5(new Object[] { self, code }));
    }

    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$35$1$AjcClosure7(new Object[] { this, errorCode }));
    }
}
