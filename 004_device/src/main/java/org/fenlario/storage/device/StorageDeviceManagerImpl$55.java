/*
 * Chain task that performs one attach of an iSCSI server to a cluster. The run method sets the
 * thread context, then goes through AsyncBackupAspect and LogSafeAspect around advice via two
 * closures. After that, run_aroundBody0 builds the reply event and starts the attach. The chain is
 * not advanced here; the completion handed to the manager calls next once the attach reports back.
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
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterEvent;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;

class StorageDeviceManagerImpl$55 extends ChainTask {
    final StorageDeviceManagerImpl manager;
    private final APIAttachIscsiServerToClusterMsg msg;

    StorageDeviceManagerImpl$55(StorageDeviceManagerImpl manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APIAttachIscsiServerToClusterMsg msg) {
        super(asyncBackup, asyncBackups);
        this.manager = manager;
        this.msg = msg;
        // The finally makes the PassMaskWordsAspect advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new StorageDeviceManagerImpl$55$AjcClosure3(args));
    }

    @Override
    public String getSyncSignature() {
        // Keyed only on the server uuid; for example, uuid abc yields
        // attach-and-detach-iscsi-server-abc-from-cluster.
        return String.format("attach-and-detach-iscsi-server-%s-from-cluster", msg.getUuid());
    }

    @Override
    public String getName() {
        return String.format("attach-iscsi-server-%s-from-cluster", msg.getUuid());
    }

    // original run body, run inside the log-safe advice
    static final void run_aroundBody0(StorageDeviceManagerImpl$55 task, SyncTaskChain chain) {
        APIAttachIscsiServerToClusterEvent event = new APIAttachIscsiServerToClusterEvent(task.msg.getId());
        // The event is built with the message id, and the completion both publishes it and calls
        // chain.next, so the chain stays held until the attach reports back.
        task.manager.doAttachIscsiServerToCluster(task.msg, new StorageDeviceManagerImpl$55$1(task, task.msg, new AsyncBackup[]{}, event, task.msg, chain));
    }

    static final void run_aroundBody2(StorageDeviceManagerImpl$55 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        // LogSafeAspect wraps the body, which is reached through AjcClosure1 reading the chain
        // from index 1.
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new StorageDeviceManagerImpl$55$AjcClosure1(args));
    }
}
