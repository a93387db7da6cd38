/*
 * Completion for detaching an iSCSI server from a cluster, run inside a SyncTaskChain. On success
 * it deletes the server-cluster ref, cleans stale LUN-host refs for each LUN of the server,
 * publishes the event with the reloaded server inventory and advances the chain. On failure it
 * publishes the event with the server inventory, the error and success set to false, then advances
 * the chain. Each entry point first sets thread context, then passes through the AsyncBackup
 * around advice and the CompletionSingleCall around advice, by way of closures, before its body
 * runs.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterEvent;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiLunVO;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO_;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;

class StorageDeviceManagerImpl$58$1 extends Completion {
    final StorageDeviceManagerImpl$58 task;
    /**
     * Advanced exactly once at the end of both the success body and the fail body, so the next
     * queued task can start.
     */
    private final SyncTaskChain chain;
    private final APIDetachIscsiServerFromClusterMsg msg;
    /**
     * The same event object is filled in and published on both paths; only the fail body sets an
     * error and success false.
     */
    private final APIDetachIscsiServerFromClusterEvent event;
    
    StorageDeviceManagerImpl$58$1(StorageDeviceManagerImpl$58 task, AsyncBackup backup, AsyncBackup[] backups, SyncTaskChain chain, APIDetachIscsiServerFromClusterMsg msg, APIDetachIscsiServerFromClusterEvent event) {
        super(backup, backups);
        this.task = task;
        this.chain = chain;
        this.msg = msg;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success() {
        // The thread context is set before the advice chain, so it is in place for every advice
        // and for the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Goes through AjcClosure3, then success_aroundBody2, then the single-call advice, then
        // AjcClosure1, and finally success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StorageDeviceManagerImpl$58$1$AjcClosure3(args));
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Goes through AjcClosure7, then fail_aroundBody6, then the single-call advice, then
        // AjcClosure5, and finally fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StorageDeviceManagerImpl$58$1$AjcClosure7(args));
    }
    
    private void done() {
        // The ref row is matched on both the server uuid and the cluster uuid taken from the
        // message.
        IscsiServerClusterRefVO refVO = Q.New(IscsiServerClusterRefVO.class)
                .eq(IscsiServerClusterRefVO_.iscsiServerUuid, msg.getUuid())
                .eq(IscsiServerClusterRefVO_.clusterUuid, msg.getClusterUuid())
                .find();
        task.manager.dbf.remove(refVO);

        // The server is reloaded after the ref removal, so its LUN list is read in that state.
        IscsiServerVO iscsiServerVO = Q.New(IscsiServerVO.class).eq(ResourceVO_.uuid, msg.getUuid()).find();
        // A null LUN list and an empty one are handled alike: the event is published at once with
        // no LUN cleanup.
        if (iscsiServerVO.getIscsiLuns() == null || iscsiServerVO.getIscsiLuns().isEmpty()) {
            event.setInventory(IscsiServerInventory.valueOf(iscsiServerVO));
            task.manager.bus.publish(event);
            return;
        }

        for (IscsiLunVO lun : iscsiServerVO.getIscsiLuns()) {
            // Each LUN is cleaned with the server uuid, one LUN at a time, before any event is
            // sent.
            task.manager.cleanStaleLunHostRef(lun, iscsiServerVO.getUuid());
        }
        // Loaded again so the published inventory reflects the LUN cleanup just done rather than
        // the earlier copy.
        iscsiServerVO = Q.New(IscsiServerVO.class).eq(ResourceVO_.uuid, msg.getUuid()).find();
        event.setInventory(IscsiServerInventory.valueOf(iscsiServerVO));
        task.manager.bus.publish(event);
    }
    
    // body of success(), run by the single-call advice
    static final void success_aroundBody0(StorageDeviceManagerImpl$58$1 self) {
        // The event is published before chain.next(), so it goes out before the next task in the
        // sync chain starts.
        self.done();
        self.chain.next();
    }
    
    static final void success_aroundBody2(StorageDeviceManagerImpl$58$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new StorageDeviceManagerImpl$58$1$AjcClosure1(args));
    }
    
    // body of fail(), run by the single-call advice
    static final void fail_aroundBody4(StorageDeviceManagerImpl$58$1 self, ErrorCode errorCode) {
        IscsiServerVO iscsiServerVO = Q.New(IscsiServerVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
        self.event.setInventory(IscsiServerInventory.valueOf(iscsiServerVO));
        self.event.setError(errorCode);
        self.event.setSuccess(false);
        self.task.manager.bus.publish(self.event);
        // The chain advances on failure as well, so one failed detach does not hold up later tasks
        // with the same signature.
        self.chain.next();
    }
    
    static final void fail_aroundBody6(StorageDeviceManagerImpl$58$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new StorageDeviceManagerImpl$58$1$AjcClosure5(args));
    }
    
}
