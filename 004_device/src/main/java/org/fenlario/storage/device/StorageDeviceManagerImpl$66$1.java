/*
 * Completion for detaching an iSCSI server from a cluster, run as one task of a SyncTaskChain. On
 * success it deletes the server-cluster ref, cleans stale LUN host refs for each LUN of the server
 * and publishes the API event with the fresh inventory. On failure it publishes the event marked
 * failed with the error. Both paths call val$chain.next() last, so the chain moves on only after
 * the event has gone out.
 */
package org.fenlario.storage.device;

import org.fenlario.core.db.Q;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterEvent;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiLunVO;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO_;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;
import org.fenlario.storage.device.iscsi.IscsiServerVO_;

class StorageDeviceManagerImpl$66$1 extends Completion {

    final /* synthetic */ StorageDeviceManagerImpl$66 this$1;

    private final /* synthetic */ SyncTaskChain val$chain;

    private final /* synthetic */ APIDetachIscsiServerFromClusterMsg val$msg;

    private final /* synthetic */ APIDetachIscsiServerFromClusterEvent val$event;

    StorageDeviceManagerImpl$66$1(StorageDeviceManagerImpl$66 this$1, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncTaskChain syncTaskChain, APIDetachIscsiServerFromClusterMsg aPIDetachIscsiServerFromClusterMsg, APIDetachIscsiServerFromClusterEvent aPIDetachIscsiServerFromClusterEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = this$1;
        this.val$chain = syncTaskChain;
        this.val$msg = aPIDetachIscsiServerFromClusterMsg;
        this.val$event = aPIDetachIscsiServerFromClusterEvent;
    }

    @Override
    public void success() {
        done();
        val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Inventory is still loaded on failure so the failed event shows the server's current
        // state.
        IscsiServerVO iscsiServerVO = Q.New(IscsiServerVO.class).eq(IscsiServerVO_.uuid, val$msg.getUuid()).find();
        val$event.setInventory(IscsiServerInventory.valueOf(iscsiServerVO));
        val$event.setError(errorCode);
        val$event.setSuccess(false);
        this.this$1.this$0.bus.publish(val$event);
        val$chain.next();
    }

    private void done() {
        // The ref is matched on both server uuid and cluster uuid, so this server's refs to other
        // clusters are kept.
        IscsiServerClusterRefVO refVO = Q.New(IscsiServerClusterRefVO.class).eq(IscsiServerClusterRefVO_.iscsiServerUuid, val$msg.getUuid()).eq(IscsiServerClusterRefVO_.clusterUuid, val$msg.getClusterUuid()).find();
        this.this$1.this$0.iscsiServerClusterRefDao.remove(refVO);

        IscsiServerVO iscsiServerVO = Q.New(IscsiServerVO.class).eq(IscsiServerVO_.uuid, val$msg.getUuid()).find();
        // A null or empty LUN list needs no cleanup, so the event goes out right away with the
        // inventory just loaded.
        if (iscsiServerVO.getIscsiLuns() == null || iscsiServerVO.getIscsiLuns().isEmpty()) {
            val$event.setInventory(IscsiServerInventory.valueOf(iscsiServerVO));
            this.this$1.this$0.bus.publish(val$event);
            return;
        }

        // cleanStaleLunHostRef is called once per LUN with the server uuid; a server with three
        // LUNs gets three calls before the reload.
        for (IscsiLunVO iscsiLunVO : iscsiServerVO.getIscsiLuns()) {
            this.this$1.this$0.cleanStaleLunHostRef(iscsiLunVO, iscsiServerVO.getUuid());
        }

        // reload so the published inventory reflects the cleaned LUN refs
        iscsiServerVO = Q.New(IscsiServerVO.class).eq(IscsiServerVO_.uuid, val$msg.getUuid()).find();
        val$event.setInventory(IscsiServerInventory.valueOf(iscsiServerVO));
        this.this$1.this$0.bus.publish(val$event);
    }
}
