/*
 * Handles the result of an empty-volume creation command. On success it records the install path,
 * format, actual size and any reported size on the volume, then passes the volume to the caller's
 * completion in an InstantiateVolumeOnPrimaryStorageReply. On failure it forwards the error code.
 * Each public callback sets thread context first and then passes through two around-advice layers:
 * async backup outermost, then single call. Each layer is reached through a closure class that
 * calls the next static body method.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$15 extends ReturnValueCompletion<SharedBlockKvmCommands.CreateEmptyVolumeRsp> {

    SharedBlockKvmBackend$15(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, SharedBlockKvmCommands.CreateEmptyVolumeCmd cmd, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.volume = volume;
        this.cmd = cmd;
        this.completion = completion;
        // This call comes after every field is assigned, so the advice sees a fully built
        // instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice: set the thread context, then run the body inside the async-backup and single-call guards
    @Override
    public void success(SharedBlockKvmCommands.CreateEmptyVolumeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // AjcClosure3 leads to success_aroundBody2, which adds the single-call layer, and only
        // then to the real body in success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$15$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Mirrors success: AjcClosure7 leads to fail_aroundBody6, which wraps AjcClosure5 in
        // single-call advice before fail_aroundBody4 forwards the error.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$15$AjcClosure7(args));
    }

    /**
     * The install path and format come from the command that was sent, not from the response. Only
     * the sizes come from the agent.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$15 self, SharedBlockKvmCommands.CreateEmptyVolumeRsp returnValue) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        self.volume.setInstallPath(self.cmd.installPath);
        self.volume.setFormat(self.cmd.volumeFormat);
        self.volume.setActualSize(returnValue.actualSize);
        // A null size leaves the volume's existing size in place. For example, a volume created as
        // 10 GiB keeps 10 GiB if the agent omits size.
        if (returnValue.size != null) {
            self.volume.setSize(returnValue.size);
        }
        reply.setVolume(self.volume);
        self.completion.success(reply);
    }

    /**
     * The single-call layer sits inside the async-backup layer, so this method runs only if the
     * outer advice proceeds.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$15 self, SharedBlockKvmCommands.CreateEmptyVolumeRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$15$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$15 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$15 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$15$AjcClosure5(args));
    }
    final org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend backend;
    private final VolumeInventory volume;
    /**
     * The command whose installPath and volumeFormat are copied onto the volume on success.
     */
    private final SharedBlockKvmCommands.CreateEmptyVolumeCmd cmd;
    private final ReturnValueCompletion completion;
}
