/*
 * Turns a hypervisor reply into a snapshot result. On failure the error goes to the completion. On
 * success the stored VolumeSnapshotInventory is filled from the reply and returned inside a
 * TakeSnapshotReply. The run method sets the thread context and passes the reply through
 * AsyncBackupAspect's around advice via TakeSnapshotCallBackClosure1, which calls run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotConstant;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

class TakeSnapshotCallBack extends CloudBusCallBack {
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;
    private final VolumeSnapshotInventory snapshot;

    TakeSnapshotCallBack(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] parents, ReturnValueCompletion completion, VolumeSnapshotInventory inventory) {
        super(parent, parents);
        this.backend = backend;
        this.completion = completion;
        this.snapshot = inventory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new TakeSnapshotCallBackClosure1(os));
    }

    /**
     * Exactly one of fail or success reaches the completion for each reply.
     */
    static final void run_aroundBody0(TakeSnapshotCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            callBack.completion.fail(reply.getError());
            return;
        }

        // A successful reply must be a TakeSnapshotOnHypervisorReply; any other type throws
        // ClassCastException here.
        TakeSnapshotOnHypervisorReply treply = (TakeSnapshotOnHypervisorReply) reply;

        // Changes the inventory object given to the constructor, so whoever holds that reference
        // also sees the new size, storage uuid, install path and type.
        callBack.snapshot.setSize(treply.getSize());
        // The primary storage uuid comes from the backend's self, not from the reply.
        callBack.snapshot.setPrimaryStorageUuid(callBack.backend.self.getUuid());
        callBack.snapshot.setPrimaryStorageInstallPath(treply.getSnapshotInstallPath());
        callBack.snapshot.setType(VolumeSnapshotConstant.HYPERVISOR_SNAPSHOT_TYPE.toString());

        TakeSnapshotReply ret = new TakeSnapshotReply();
        // The new volume install path is reported separately from the snapshot's own install path.
        ret.setNewVolumeInstallPath(treply.getNewVolumeInstallPath());
        ret.setInventory(callBack.snapshot);
        callBack.completion.success(ret);
    }
}
