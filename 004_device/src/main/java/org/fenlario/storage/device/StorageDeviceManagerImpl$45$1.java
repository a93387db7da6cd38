/*
 * Finishes an API request that detaches an NVMe server from a cluster once the detach work reports
 * back. On success it deletes the server-cluster reference row, reads the server by the request's
 * uuid, puts its inventory on the event and publishes it. On failure it publishes the same event
 * carrying the error instead. Both paths end with chain.next() so that the sync task chain can
 * move on to its next task. Calls reach these bodies through thread-context, backup and
 * single-call aspects.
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
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterEvent;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterMsg;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;

class StorageDeviceManagerImpl$45$1 extends Completion {
    /**
     * Enclosing instance; its manager field is used to reach the database facade and the message
     * bus.
     */
    final StorageDeviceManagerImpl$45 outer;

    /**
     * The server-cluster link that is deleted on success.
     */
    private final NvmeServerClusterRefVO refVO;
    private final APIDetachNvmeServerFromClusterMsg msg;
    private final APIDetachNvmeServerFromClusterEvent event;
    /**
     * Task chain this request runs in; each outcome must call next() on it exactly once here.
     */
    private final SyncTaskChain chain;

    StorageDeviceManagerImpl$45$1(StorageDeviceManagerImpl$45 outer, AsyncBackup backup, AsyncBackup[] backups, NvmeServerClusterRefVO ref,
                                  APIDetachNvmeServerFromClusterMsg msg, APIDetachNvmeServerFromClusterEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.refVO = ref;
        this.msg = msg;
        this.event = event;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new StorageDeviceManagerImpl$45$1$AjcClosure3(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new StorageDeviceManagerImpl$45$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(StorageDeviceManagerImpl$45$1 self) {
        // The link row is deleted only after the detach work has reported success.
        self.outer.manager.dbf.remove(self.refVO);

        // Looks up the server row by the uuid carried in the request message.
        NvmeServerVO serverVO = (NvmeServerVO) Q.New(NvmeServerVO.class).eq(ResourceVO_.uuid, self.msg.getUuid()).find();
        // On success the event carries the server's inventory, and on failure it carries the
        // error.
        self.event.setInventory(NvmeServerInventory.valueOf(serverVO));
        self.outer.manager.bus.publish(self.event);
        // Called after the event is published, so the chain moves on only after the reply has been
        // sent.
        self.chain.next();
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$45$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new StorageDeviceManagerImpl$45$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(StorageDeviceManagerImpl$45$1 self, ErrorCode errorCode) {
        // The failure path makes no database change: the reference row stays, and only the error
        // is reported.
        self.event.setError(errorCode);
        self.outer.manager.bus.publish(self.event);
        // The chain is advanced on failure as well, so a failed detach does not hold up the tasks
        // queued behind it.
        self.chain.next();
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$45$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new StorageDeviceManagerImpl$45$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
