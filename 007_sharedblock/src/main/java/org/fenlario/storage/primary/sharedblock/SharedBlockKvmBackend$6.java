/*
 * Callback for a cluster connection attempt of shared block storage, holding the backend, the
 * caller's Completion and the cluster uuid. Each outcome passes through two around-advice layers:
 * success or fail first sets the thread context, then AsyncBackupAspect runs closure 3 or 7, which
 * calls the SingleCall method, whose CompletionSingleCallAspect advice runs closure 1 or 5 into
 * the Body method. successBody may move the storage status on before reporting success. failBody
 * deletes this storage's host refs within the cluster before failing the caller.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;

class SharedBlockKvmBackend$6 extends ReturnValueCompletion<ClusterConnectionStatus> {
    final SharedBlockKvmBackend backend;
    private final Completion completion;
    private final String clusterUuid;

    SharedBlockKvmBackend$6(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion, String clusterUuid) {
        this.backend = backend;
        this.completion = completion;
        this.clusterUuid = clusterUuid;
        super(backup, backups);
        // The HasThreadContextAspect after-advice runs last in the constructor, after every field
        // is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(ClusterConnectionStatus status) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        SharedBlockKvmBackend$6$AjcClosure3 closure = new SharedBlockKvmBackend$6$AjcClosure3(new Object[]{this, status});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    static final void successSingleCall(SharedBlockKvmBackend$6 object, ClusterConnectionStatus status) {
        SharedBlockKvmBackend$6$AjcClosure1 closure = new SharedBlockKvmBackend$6$AjcClosure1(new Object[]{object, status});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(object, closure);
    }

    static final void successBody(SharedBlockKvmBackend$6 object, ClusterConnectionStatus status) {
        // Partially or fully connected marks the storage Connected. If the cluster reports
        // Disconnected while the storage is already Disconnected, the status is left alone and
        // hookToKVMHostConnectedEventToChangeStatusToConnected is called instead. Any other
        // pairing, such as a Disconnected cluster with a Connected storage, changes nothing here.
        if ((status == ClusterConnectionStatus.PartiallyConnected || (status == ClusterConnectionStatus.FullyConnected))) {
            object.backend.changeStatus(PrimaryStorageStatus.Connected);
        } else if (object.backend.self.getStatus() == (PrimaryStorageStatus.Disconnected) && status == ClusterConnectionStatus.Disconnected) {
            object.backend.hookToKVMHostConnectedEventToChangeStatusToConnected();
        }
        // The caller succeeds on every branch, so a Disconnected cluster status is not reported as
        // an error here.
        object.completion.success();
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        SharedBlockKvmBackend$6$AjcClosure7 closure = new SharedBlockKvmBackend$6$AjcClosure7(new Object[]{this, err});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    static final void failSingleCall(SharedBlockKvmBackend$6 object, ErrorCode err) {
        SharedBlockKvmBackend$6$AjcClosure5 closure = new SharedBlockKvmBackend$6$AjcClosure5(new Object[]{object, err});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(object, closure);
    }

    /**
     * Selects every PrimaryStorageHostRefVO of this storage whose host lies in clusterUuid,
     * joining on HostVO to filter by cluster.
     */
    static final void failBody(SharedBlockKvmBackend$6 object, ErrorCode err) {
        // clear left over refs
        List<PrimaryStorageHostRefVO> refs = SQL.New("select r from PrimaryStorageHostRefVO r, HostVO h" +
                " where r.hostUuid = h.uuid and h.clusterUuid = :cuuid and r.primaryStorageUuid = :puuid")
                .param("cuuid", object.clusterUuid)
                .param("puuid", object.backend.self.getUuid()).list();
        object.backend.dbf.removeCollection(refs, PrimaryStorageHostRefVO.class);
        // Removal comes before completion.fail, so the caller's failure handling runs after the
        // refs are gone.
        object.completion.fail(err);
    }
}
