/*
 * Handles the reply to the create-secondary-volume HTTP call sent by MiniStorageKvmBackend$47. It
 * reports into a latch and an error list that it shares with the download call's completion.
 * success and fail each first run a SetThreadContextAspect before-hook, then hand an AroundClosure
 * to AsyncBackupAspect. That closure reaches success_aroundBody2 or fail_aroundBody6, which pass a
 * second closure to CompletionSingleCallAspect ending in success_aroundBody0 or fail_aroundBody4.
 * Both of those bodies ack the latch, so the shared count drops by one whichever way the call
 * ends.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$47$2 extends ReturnValueCompletion<MiniStorageKvmCommands.CreateSecondaryVolumeRsp> {
    /**
     * MiniStorageKvmBackend$47 passes its flow completion as backup and an empty backups array.
     * The HasThreadContextAspect hook runs after the fields are set.
     */
    MiniStorageKvmBackend$47$2(MiniStorageKvmBackend$47 outer, AsyncBackup backup, AsyncBackup[] backups, AsyncLatch latch, ErrorCodeList errs) {
        this.outer = outer;
        this.latch = latch;
        this.errs = errs;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MiniStorageKvmBackend$47 outer;

    private final AsyncLatch latch;

    private final ErrorCodeList errs;

    @Override
    public void success(MiniStorageKvmCommands.CreateSecondaryVolumeRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$47$2$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$47$2$AjcClosure7(new Object[]{this, err}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$47$2 ajc$this, MiniStorageKvmCommands.CreateSecondaryVolumeRsp ret) {
        // The response object is ignored; a successful create only counts the latch down.
        ajc$this.latch.ack();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$47$2 ajc$this, MiniStorageKvmCommands.CreateSecondaryVolumeRsp ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new MiniStorageKvmBackend$47$2$AjcClosure1(new Object[]{ajc$this, ret}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$47$2 ajc$this, ErrorCode err) {
        // The cause is recorded before the ack, so whatever runs on the latch's last ack already
        // finds this error in errs.
        ajc$this.errs.getCauses().add(err);
        ajc$this.latch.ack();
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$47$2 ajc$this, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new MiniStorageKvmBackend$47$2$AjcClosure5(new Object[]{ajc$this, err}));
    }

}
