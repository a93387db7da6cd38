/*
 * Chain task for attaching one NVMe server to a cluster. Its body creates the reply event and
 * passes the message to the manager's doAttachNvmeServerToCluster, with a completion that
 * publishes that event and then calls chain.next(). A call to run goes through the thread-context
 * before advice, then AsyncBackupAspect, then LogSafeAspect around advice, and reaches
 * run_aroundBody0 only if each one proceeds.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterEvent;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterMsg;

class StorageDeviceManagerImpl$35 extends ChainTask {
    final StorageDeviceManagerImpl storageDeviceManager;
    private final APIAttachNvmeServerToClusterMsg msg;

    StorageDeviceManagerImpl$35(final StorageDeviceManagerImpl storageDeviceManager, final AsyncBackup backup, final AsyncBackup[] backups, final APIAttachNvmeServerToClusterMsg msg) {
        super(backup, backups);
        this.storageDeviceManager = storageDeviceManager;
        this.msg = msg;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        finally {
            // This call sits in finally so the PassMaskWordsAspect advice still runs if the
            // HasThreadContextAspect advice throws; the exception still propagates afterwards.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    static final void run_aroundBody0(final StorageDeviceManagerImpl$35 ajc$this, final SyncTaskChain chain) {
        // The event is created from the message id before the attach starts, so the completion can
        // fill it in whichever way the attach ends.
        final APIAttachNvmeServerToClusterEvent event = new APIAttachNvmeServerToClusterEvent(ajc$this.msg.getId());
        ajc$this.storageDeviceManager.doAttachNvmeServerToCluster(ajc$this.msg, new StorageDeviceManagerImpl$35$1(ajc$this, ajc$this.msg, new AsyncBackup[0], event, ajc$this.msg, chain));
    }

    public String getSyncSignature() {
        // Only the uuid varies: uuid u1 gives attach-nvme-server-u1-into-or-detach-from-a-cluster.
        // This differs from the text getName returns.
        return String.format("attach-nvme-server-%s-into-or-detach-from-a-cluster", this.msg.getUuid());
    }

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new StorageDeviceManagerImpl$35$AjcClosure3(new Object[] { this, chain }));
    }

    public String getName() {
        return String.format("attach-nvme-server-%s-into-cluster", this.msg.getUuid());
    }

    static final void run_aroundBody2(final StorageDeviceManagerImpl$35 self, final SyncTaskChain syncTaskChain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new StorageDeviceManagerImpl$35$AjcClosure1(new Object[] { self, syncTaskChain }));
    }
}
