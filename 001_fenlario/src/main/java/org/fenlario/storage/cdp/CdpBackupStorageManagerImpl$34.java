/*
 * Answers a SyncCdpTaskStatusOnHostMsg once a VolumeMirrorInfo result or an ErrorCode arrives, by
 * filling in a reply built in the constructor and sending it through the manager's bus. Each
 * public callback first runs the SetThreadContextAspect before advice. It then passes a closure to
 * the AsyncBackupAspect around advice, and that closure calls success_aroundBody2 or
 * fail_aroundBody6. Those methods hand a second closure to the CompletionSingleCallAspect around
 * advice, and only that closure reaches the body that builds and sends the reply.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostReply;

class CdpBackupStorageManagerImpl$34 extends ReturnValueCompletion<VolumeMirrorInfo> {
    final SyncCdpTaskStatusOnHostReply reply;
    final CdpBackupStorageManagerImpl manager;
    private final SyncCdpTaskStatusOnHostMsg msg;
    /**
     * Volume UUIDs the caller asked about. Success removes the mirrored ones from this same list
     * object, so whatever is left becomes the not-mirroring set.
     */
    private final List volumeUuids;

    CdpBackupStorageManagerImpl$34(CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, SyncCdpTaskStatusOnHostMsg msg, List volumeUuids) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.volumeUuids = volumeUuids;
        // The finally block makes the HasThreadContextAspect after advice run even if creating the
        // reply throws.
        try {
            this.reply = new SyncCdpTaskStatusOnHostReply();
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    // the body runs through the thread-context, async-backup and single-call aspects
    @Override
    public void success(VolumeMirrorInfo mirrorInfo) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = mirrorInfo;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$34$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$34$AjcClosure7(args));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$34 completion, VolumeMirrorInfo mirrorInfo) {
        // Extra mirror volumes are only logged as a warning; they are not copied into the reply.
        if (mirrorInfo.getExtraMirrorVolumes() != null && !mirrorInfo.getExtraMirrorVolumes().isEmpty()) {
            CdpBackupStorageManagerImpl.logger.warn(String.format("cdp: unexpected mirroring volumes: %s for VM: %s", mirrorInfo.getExtraMirrorVolumes(), completion.msg.getVmInstanceUuid()));
        }

        if (mirrorInfo.getMirrorVolumes() != null) {
            // Example: volumeUuids [a, b, c] and mirror volumes [a, c] leave [b]. With null mirror
            // volumes the list stays whole, so every requested volume is reported as not
            // mirroring.
            completion.volumeUuids.removeAll(mirrorInfo.getMirrorVolumes());
        }

        completion.reply.setMirringVolumes(mirrorInfo.getMirrorVolumes());
        completion.reply.setNotMirroringVolumes(completion.volumeUuids);
        // The reply is sent with no error set, even when the mirror list is null.
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$34 completion, VolumeMirrorInfo mirrorInfo) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = mirrorInfo;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CdpBackupStorageManagerImpl$34$AjcClosure1(args));
    }

    /**
     * Failure sends the same reply object with only the error set.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$34 completion, ErrorCode errorCode) {
        completion.reply.setError(errorCode);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$34 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CdpBackupStorageManagerImpl$34$AjcClosure5(args));
    }
}
