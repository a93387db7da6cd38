/*
 * Answers a sync-backup-from-image-store message once the backup outcome is known. Both success
 * and fail pass through three layers: the thread-context before advice, the async-backup around
 * advice, and the completion single-call around advice. Only the innermost layer sets the
 * inventory or the error on the stored reply and sends it back over the manager's bus. The same
 * reply and message objects serve both paths.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageReply;

class VolumeBackupManagerImpl$27 extends org.fenlario.header.core.ReturnValueCompletion<VolumeBackupInventory> {

    @Override
    public void success(VolumeBackupInventory inv) {
        // `AjcClosure3` leads to `success_aroundBody2`, which adds the single-call layer before
        // the reply body runs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupManagerImpl$27$AjcClosure3(new Object[]{this, inv}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // `AjcClosure7` leads to `fail_aroundBody6`, the failure counterpart of the success chain.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupManagerImpl$27$AjcClosure7(new Object[]{this, errorCode}));
    }

    final VolumeBackupManagerImpl manager;
    /**
     * One reply instance is prepared in advance; each path fills it in before it is sent.
     */
    private final SyncBackupFromImageStoreBackupStorageReply reply;
    private final SyncBackupFromImageStoreBackupStorageMsg msg;

    VolumeBackupManagerImpl$27(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, SyncBackupFromImageStoreBackupStorageReply reply, SyncBackupFromImageStoreBackupStorageMsg msg) {
        super(backup, backups);
        this.manager = manager;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The innermost success step: attach the inventory, then reply to the original message.
     */
    static final void success_aroundBody0(VolumeBackupManagerImpl$27 ajc$this, VolumeBackupInventory inv) {
        ajc$this.reply.setInventory(inv);
        ajc$this.manager.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$27 ajc$this, VolumeBackupInventory inv) {
        // `AjcClosure1` carries {this, inv}, which its `run` method unpacks to reach
        // `success_aroundBody0`.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new VolumeBackupManagerImpl$27$AjcClosure1(new Object[] {
            ajc$this,
            inv
        }));
    }

    /**
     * The innermost failure step: set the error on the same reply and send it to the original
     * message.
     */
    static final void fail_aroundBody4(VolumeBackupManagerImpl$27 ajc$this, ErrorCode errorCode) {
        ajc$this.reply.setError(errorCode);
        ajc$this.manager.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$27 ajc$this, ErrorCode errorCode) {
        // `AjcClosure5` carries {this, errorCode} and leads to `fail_aroundBody4`.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new VolumeBackupManagerImpl$27$AjcClosure5(new Object[] {
            ajc$this,
            errorCode
        }));
    }
}
