/*
 * Finishes connecting a shared block group primary storage to a cluster. With no error codes in
 * the connect result, it marks the group's shared blocks Connected and reports success; otherwise
 * it fails the caller's completion with a message naming the disks and hosts. done() runs the
 * thread-context and async-backup aspects around DoneSingleCallClosure, which calls
 * doneSingleCall; that wraps DoneBodyClosure in the single-call aspect, and only the inner closure
 * reaches runDone. The instance also carries temporaryTemplatePath and backupStorageInstallPath,
 * mutable fields that the template flows in this package read and write as shared state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class ConnectCompletion extends NoErrorCompletion {
    /**
     * Result of the connect attempt: a non-empty errorCodes list selects the failure branch, and
     * huuids supplies the hosts named in the message.
     */
    private final ConnectResult ret;
    private final Completion completion;
    private final List sharedBlockDiskUuids;
    private final String clusterUuid;
    final SharedBlockKvmBackend backend;
    /**
     * Path of the temporary template on primary storage, read by the create, upload and delete
     * flows in this package.
     */
    String temporaryTemplatePath;
    /**
     * Written by UploadToBackupStorageFlow and UploadCompletion, then read by
     * CreateTemplateDoneHandler to fill the reply.
     */
    String backupStorageInstallPath;

    ConnectCompletion(SharedBlockKvmBackend backend, AsyncBackup[] backups, ConnectResult ret, List sharedBlockDiskUuids, Completion completion, String clusterUuid) {
        super(backups);
        this.backend = backend;
        this.ret = ret;
        this.sharedBlockDiskUuids = sharedBlockDiskUuids;
        this.completion = completion;
        this.clusterUuid = clusterUuid;
        // Applies the thread-context aspect's after-advice to the newly built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new DoneSingleCallClosure(args));
    }

    static final void runDone(ConnectCompletion connect) {
        // Any error code fails the whole connect. For example, huuids [h1, h2] add "host[uuid:h1]
        // host[uuid:h2] " after the "Can't access shared block[diskUuid: ...] on " prefix.
        if (!connect.ret.errorCodes.isEmpty()) {
            StringBuilder errorInfo = new StringBuilder(String.format("Can't access shared block[diskUuid: %s] on ", connect.sharedBlockDiskUuids));
            for (String hostUuid : connect.ret.huuids) {
               errorInfo.append(String.format("host[uuid:%s] ", hostUuid));
            }

            // The error codes are copied into a new ArrayList, so the failure carries its own list
            // rather than ret's.
            connect.completion.fail(connect.backend.errf.stringToOperationError(String.format("unable to connect the shared block group primary storage[uuid:%s, name:%s] to the cluster[uuid:%s], %s", connect.backend.self.getUuid(), connect.backend.self.getName(), connect.clusterUuid, errorInfo), new ArrayList<>(connect.ret.errorCodes)));
            return;
        }

        // update sharedBlockVO status
        List<SharedBlockVO> sharedBlockVOS = Q.New(SharedBlockVO.class).eq(SharedBlockVO_.sharedBlockGroupUuid, connect.backend.self.getUuid()).list();
        // Each block in the list is set Connected, then all are written in one updateCollection
        // call before success is reported; an empty list still reaches success.
        for (SharedBlockVO vo : sharedBlockVOS) {
            vo.setStatus(SharedBlockStatus.Connected);
        }

        connect.backend.dbf.updateCollection(sharedBlockVOS);
        connect.completion.success();
    }

    static final void doneSingleCall(ConnectCompletion connect) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = connect;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(connect, new DoneBodyClosure(args));
    }
}
