/*
 * Completion for a download-bits-from-filesystem reply that acks a shared latch on both outcomes.
 * On success it first appends the reply's downloadedInfos to the shared list; on failure it adds
 * the cause to the shared ErrorCodeList. It calls no aspects.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$48$3 extends ReturnValueCompletion<MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp> {
    MiniStorageKvmBackend$48$3(MiniStorageKvmBackend$48 outer, AsyncBackup backup, AsyncBackup[] backups, List downloadedInfos, AsyncLatch latch, ErrorCodeList errs) {
        this.outer = outer;
        this.downloadedInfos = downloadedInfos;
        this.latch = latch;
        this.errs = errs;
        super(backup, backups);
    }
    
    final MiniStorageKvmBackend$48 outer;

    private final List downloadedInfos;

    private final AsyncLatch latch;

    private final ErrorCodeList errs;

    @Override
    public void success(MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp ret) {
        // The list is filled before the ack, so it is complete for this reply by the time the
        // latch counts this call.
        downloadedInfos.addAll(ret.downloadedInfos);
        latch.ack();
    }

    @Override
    public void fail(ErrorCode err) {
        errs.getCauses().add(err);
        latch.ack();
    }

}
