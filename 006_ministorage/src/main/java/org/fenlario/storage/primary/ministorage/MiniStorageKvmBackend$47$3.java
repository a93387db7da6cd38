/*
 * Handles the reply to the download-bits-from-filesystem HTTP call sent by
 * MiniStorageKvmBackend$47. On success it appends the reply's downloadedInfos to a list shared
 * with the flow; on failure it adds the cause to a shared ErrorCodeList. In both cases it acks the
 * AsyncLatch that the create-volume completion also acks. Calls pass through two layers: success
 * or fail runs a SetThreadContextAspect hook and hands a closure to AsyncBackupAspect. That
 * closure reaches the aroundBody2 or aroundBody6 method, which hands a second closure to
 * CompletionSingleCallAspect. The second closure reaches the aroundBody0 or aroundBody4 method
 * that does the work.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$47$3 extends ReturnValueCompletion<MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp> {
    /**
     * downloadedInfos is the same list object MiniStorageKvmBackend$47 received, so additions here
     * are visible to whoever built that flow. backup is the flow's completion.
     */
    MiniStorageKvmBackend$47$3(MiniStorageKvmBackend$47 outer, AsyncBackup backup, AsyncBackup[] backups, List downloadedInfos, AsyncLatch latch, ErrorCodeList errs) {
        this.outer = outer;
        this.downloadedInfos = downloadedInfos;
        this.latch = latch;
        this.errs = errs;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MiniStorageKvmBackend$47 outer;

    private final List downloadedInfos;

    private final AsyncLatch latch;

    private final ErrorCodeList errs;

    @Override
    public void success(MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$47$3$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$47$3$AjcClosure7(new Object[]{this, err}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$47$3 ajc$this, MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp ret) {
        // The infos are appended before the ack, so they are already in the list when the latch
        // takes its last ack.
        ajc$this.downloadedInfos.addAll(ret.downloadedInfos);
        ajc$this.latch.ack();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$47$3 ajc$this, MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new MiniStorageKvmBackend$47$3$AjcClosure1(new Object[]{ajc$this, ret}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$47$3 ajc$this, ErrorCode err) {
        // The cause is recorded before the ack for the same reason. A failed download adds nothing
        // to downloadedInfos.
        ajc$this.errs.getCauses().add(err);
        ajc$this.latch.ack();
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$47$3 ajc$this, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new MiniStorageKvmBackend$47$3$AjcClosure5(new Object[]{ajc$this, err}));
    }

}
