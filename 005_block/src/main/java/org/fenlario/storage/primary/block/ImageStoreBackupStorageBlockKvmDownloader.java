/*
 * Builds a download command from the storage uuids and both paths, wraps it in an async HTTP call
 * message aimed at one KVM host, and sends it over the cloud bus. The host agent serves the
 * download path and pulls the bits itself. Failure can come at two levels: the message reply (the
 * call did not get through or the host refused it) or the agent's response whose success flag is
 * false; each ends the completion with fail, and only a reply that passes both reaches success.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Downloads bits from an image store backup storage onto a LUN (or a file on a mounted LUN): the
 * KVM host that sees the LUN pulls them from the image store.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ImageStoreBackupStorageBlockKvmDownloader extends BackupStorageBlockKvmDownloader {
    /**
     * Path on the host agent that the HTTP call is sent to.
     */
    public static final String DOWNLOAD_PATH = "/block/imagestore/download";

    /**
     * The public fields are what the host agent receives as the command.
     */
    public static class DownloadBitsFromImageStoreCmd extends BlockPrimaryStorageKvmCommandDispatcher.AgentCmd {
        public String primaryStorageUuid;
        public String backupStorageUuid;
        public String backupStorageInstallPath;
        public String primaryStorageInstallPath;
    }

    @Autowired
    protected CloudBus bus;

    private final PrimaryStorageInventory primaryStorage;
    private final String backupStorageUuid;

    public ImageStoreBackupStorageBlockKvmDownloader(PrimaryStorageInventory primaryStorage, String backupStorageUuid) {
        this.primaryStorage = primaryStorage;
        this.backupStorageUuid = backupStorageUuid;
    }

    /** The third argument is the host that runs the download: it must see the LUN. */
    @Override
    public void downloadBits(String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, Completion completion) {
        DownloadBitsFromImageStoreCmd cmd = new DownloadBitsFromImageStoreCmd();
        cmd.primaryStorageUuid = primaryStorage.getUuid();
        cmd.backupStorageUuid = backupStorageUuid;
        cmd.backupStorageInstallPath = backupStorageInstallPath;
        cmd.primaryStorageInstallPath = primaryStorageInstallPath;

        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(DOWNLOAD_PATH);
        msg.setCommand(cmd);
        // Routes the message to the host service instance that owns this host uuid, so the call
        // goes to the right host.
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply means the call itself did not succeed; its error is passed on
                // unchanged.
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                // Only the generic success flag and error text of the agent response are read
                // here.
                BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(BlockPrimaryStorageKvmCommandDispatcher.AgentRsp.class);
                if (!rsp.success) {
                    // Wraps the agent's error with both paths and the backup storage uuid so the
                    // failure says what was being copied.
                    completion.fail(Platform.operr("failed to download %s from image store[uuid:%s] to %s: %s", backupStorageInstallPath, backupStorageUuid, primaryStorageInstallPath, rsp.error));
                    return;
                }
                completion.success();
            }
        });
    }
}
