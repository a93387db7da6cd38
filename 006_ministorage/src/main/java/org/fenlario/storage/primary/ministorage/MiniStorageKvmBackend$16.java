/*
 * Handles the reply to connecting one host to a primary storage. On success it marks the host
 * reference Connected with the reply and removes any MINI_FORCE_WIPE tag from the primary storage.
 * If the reply gives a storage network address, it also records that address as a system tag on
 * the host. It then passes the reply to val$completion. On failure it marks the host Disconnected
 * and forwards the error, and both paths pass through the thread-context, AsyncBackupAspect and
 * CompletionSingleCallAspect layers.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

class MiniStorageKvmBackend$16 extends ReturnValueCompletion<MiniStorageKvmCommands.ConnectRsp> {
    /**
     * Primary storage whose host reference status is changed and whose force-wipe tag is removed
     * on success.
     */
    private final String val$primaryStorageUuid;
    /**
     * Host whose reference status is changed, and which receives the storage network address tag.
     */
    private final String val$hostUuid;
    private final ReturnValueCompletion val$completion;
    final MiniStorageKvmBackend this$0;

    /**
     * Stores the fields, passes backup and backups to the ReturnValueCompletion constructor, and
     * then runs HasThreadContextAspect's after-advice on the new instance.
     */
    MiniStorageKvmBackend$16(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            String primaryStorageUuid, String hostUuid, ReturnValueCompletion completion) {
        this$0 = backend;
        val$primaryStorageUuid = primaryStorageUuid;
        val$hostUuid = hostUuid;
        val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through AsyncBackupAspect, then CompletionSingleCallAspect
    @Override
    public void success(MiniStorageKvmCommands.ConnectRsp rsp) {
        // Sets the thread context first, then hands AjcClosure3 with [this, rsp] to
        // AsyncBackupAspect.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmBackend$16$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmBackend$16$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$16 ajc$this, MiniStorageKvmCommands.ConnectRsp rsp) {
        // The status is set from the reply before any tag work, so it is already Connected even if
        // a later step throws.
        ajc$this.this$0.changeMiniStorageHostRefStatus(ajc$this.val$primaryStorageUuid, ajc$this.val$hostUuid, rsp, PrimaryStorageHostStatus.Connected);
        try {
            // The hasTag check skips the delete when the storage has no tag. Any exception from
            // the check or the delete is caught, so the connect still goes on.
            if (MiniStorageSystemTags.MINI_FORCE_WIPE.hasTag(ajc$this.val$primaryStorageUuid)) {
                MiniStorageSystemTags.MINI_FORCE_WIPE.delete(ajc$this.val$primaryStorageUuid, PrimaryStorageVO.class);
            }
        } catch (Exception e) {
            // Logs only the primary storage uuid, not the exception, and processing continues with
            // the network address step.
            MiniStorageKvmBackend.logger.warn(String.format("remove forceWipe tag for primary storage %s", new Object[]{ajc$this.val$primaryStorageUuid}));
        }
        // A null address means no tag is created or changed for the host here.
        if (rsp.storageNetworkAddress != null) {
            // The tag is created on the host uuid, not on the primary storage uuid.
            SystemTagCreator creator = MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS.newSystemTagCreator(ajc$this.val$hostUuid);
            // The token map has one entry, STORAGE_NETWORK_ADDRESS_TOKEN mapped to the address
            // from the reply.
            creator.setTagByTokens(CollectionDSL.map(new Map.Entry[]{CollectionDSL.e(MiniStorageSystemTags.STORAGE_NETWORK_ADDRESS_TOKEN, rsp.storageNetworkAddress)}));
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
        }
        // The caller gets the same ConnectRsp object, but only after the status and tag steps have
        // run.
        ajc$this.val$completion.success(rsp);
    }

    /**
     * Middle success layer that wraps success_aroundBody0 in CompletionSingleCallAspect through
     * AjcClosure1.
     */
    static final void success_aroundBody2(MiniStorageKvmBackend$16 ajc$this, MiniStorageKvmCommands.ConnectRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new MiniStorageKvmBackend$16$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$16 ajc$this, ErrorCode err) {
        // There is no reply on failure, so null takes the rsp position alongside Disconnected.
        ajc$this.this$0.changeMiniStorageHostRefStatus(ajc$this.val$primaryStorageUuid, ajc$this.val$hostUuid, null, PrimaryStorageHostStatus.Disconnected);
        ajc$this.val$completion.fail(err);
    }

    /**
     * Middle fail layer that wraps fail_aroundBody4 in CompletionSingleCallAspect through
     * AjcClosure5.
     */
    static final void fail_aroundBody6(MiniStorageKvmBackend$16 ajc$this, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new MiniStorageKvmBackend$16$AjcClosure5(args));
    }
}
