/*
 * A no-rollback workflow step named download-bits-from-zbox that creates the destination volume
 * and downloads its bits with two HTTP calls issued back to back. The create-secondary-volume
 * command goes to msg's other host and the download command goes to msg's host, both through
 * backend.commandSender. Their completions, MiniStorageKvmBackend$47$2 and $47$3, share one
 * ErrorCodeList and one AsyncLatch. The download completion also fills the downloadedInfos list
 * given to the constructor.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;

class MiniStorageKvmBackend$47 extends NoRollbackFlow {
    MiniStorageKvmBackend$47(MiniStorageKvmBackend backend, DownloadBitsFromZBoxMsg msg, long size, ReturnValueCompletion completion, MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd downloadCmd, List downloadedInfos) {
        this.backend = backend;
        this.msg = msg;
        this.size = size;
        this.completion = completion;
        this.downloadCmd = downloadCmd;
        this.downloadedInfos = downloadedInfos;
    }
    
    final MiniStorageKvmBackend backend;

    private final DownloadBitsFromZBoxMsg msg;

    private final long size;

    private final ReturnValueCompletion completion;

    private final MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd downloadCmd;

    private final List downloadedInfos;

    String __name__ = "download-bits-from-zbox";

    @Override
    public void run(final FlowTrigger trigger, Map stash) {
        final ErrorCodeList errs = new ErrorCodeList();
        // The count 2 matches the two calls below, and each of their completions acks once on
        // success and once on failure. The latch callback gets errs and the flow trigger, with msg
        // as its backup.
        AsyncLatch latch = new AsyncLatch(2, new MiniStorageKvmBackend$47$1(this, new AsyncBackup[] { msg }, errs, trigger));
        MiniStorageKvmCommands.CreateSecondaryVolumeCmd cmd = new MiniStorageKvmCommands.CreateSecondaryVolumeCmd();
        // Both commands carry this backend's UUID as vgUuid, msg's host UUID, the destination
        // install path and the volume UUID, so the create and the download target the same
        // resource.
        cmd.vgUuid = backend.self.getUuid();
        cmd.hostUuid = msg.getHostUuid();
        cmd.installPath = msg.getDstInstallPath();
        cmd.resourceUuid = msg.getVolumeUuid();
        cmd.size = size;
        // This call goes to getAnotherHostUuid, unlike the download below, and the size passed to
        // the constructor becomes the volume size.
        backend.commandSender.httpCall("/ministorage/volume/createsecondary", msg.getAnotherHostUuid(), cmd, true, MiniStorageKvmCommands.CreateSecondaryVolumeRsp.class, new MiniStorageKvmBackend$47$2(this, completion, new AsyncBackup[] {  }, latch, errs));
        downloadCmd.dstInstallPath = msg.getDstInstallPath();
        downloadCmd.srcInstallPath = msg.getSrcInstallPath();
        downloadCmd.skipIfExisting = msg.isSkipIfExisting();
        downloadCmd.vgUuid = backend.self.getUuid();
        downloadCmd.hostUuid = msg.getHostUuid();
        // installPath copies dstInstallPath, so it must be set after that field. downloadCmd comes
        // from the constructor, so these writes change the caller's command object.
        downloadCmd.installPath = downloadCmd.dstInstallPath;
        downloadCmd.resourceUuid = msg.getVolumeUuid();
        // Nothing here waits for the first reply before sending this call, so the two completions
        // may ack the latch in either order.
        backend.commandSender.httpCall(MiniStorageKvmCommands.DOWNLOAD_BITS_FROM_FILESYSTEM_PATH, msg.getHostUuid(), downloadCmd, true, MiniStorageKvmCommands.DownloadBitsFromFileSystemRsp.class, new MiniStorageKvmBackend$47$3(this, completion, new AsyncBackup[] {  }, downloadedInfos, latch, errs));
    }

}
