/*
 * Chain task that detaches an iSCSI server from a cluster by calling access$27 with the server and
 * cluster uuids and a StorageDeviceManagerImpl$58$1 completion. run() sets thread context, then
 * goes through the AsyncBackup around advice (AjcClosure3 to run_aroundBody2) and the LogSafe
 * around advice (AjcClosure1 to run_aroundBody0). The completion publishes the event and advances
 * the chain it is given.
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
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterEvent;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterMsg;

class StorageDeviceManagerImpl$58 extends ChainTask {
    final StorageDeviceManagerImpl manager;
    private final APIDetachIscsiServerFromClusterMsg msg;
    private final APIDetachIscsiServerFromClusterEvent event;
    
    /**
     * The finally block makes the PassMaskWords after-advice run even if the HasThreadContext
     * advice throws.
     */
    StorageDeviceManagerImpl$58(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIDetachIscsiServerFromClusterMsg msg, APIDetachIscsiServerFromClusterEvent event) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.event = event;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new StorageDeviceManagerImpl$58$AjcClosure3(args));
    }
    
    public String getSyncSignature() {
        // Built from the server uuid alone, not the cluster uuid; server uuid s1 gives
        // attach-and-detach-iscsi-server-s1-from-cluster.
        return String.format("attach-and-detach-iscsi-server-%s-from-cluster", msg.getUuid());
    }
    
    public String getName() {
        return String.format("detach-iscsi-server-%s-from-cluster", msg.getUuid());
    }
    
    // body of run(), run by the LogSafe advice
    static final void run_aroundBody0(StorageDeviceManagerImpl$58 self, SyncTaskChain chain) {
        // The chain is passed twice: once as the completion's AsyncBackup and once as the chain
        // that the completion advances.
        StorageDeviceManagerImpl.access$27(self.manager, self.msg.getUuid(), self.msg.getClusterUuid(),
                new StorageDeviceManagerImpl$58$1(self, chain, new AsyncBackup[0], chain, self.msg, self.event));
    }
    
    static final void run_aroundBody2(StorageDeviceManagerImpl$58 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new StorageDeviceManagerImpl$58$AjcClosure1(args));
    }
    
}
