/*
 * Moves image bits from an image store backup storage onto a mini storage host by sending a
 * DownloadImageToMiniCacheCmd to the host agent at DOWNLOAD_PATH. Both downloadBits overloads
 * funnel into download. download stamps the storage uuid as the volume group and turns an
 * unsuccessful agent reply into an operr failure. Each instance is bound through createDownloader
 * to one primary storage and one backup storage, and @Configurable injects the command sender.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.AgentRsp;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.DownloadImageToMiniCacheCmd;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

import static org.fenlario.core.Platform.operr;

/**
 * Downloads bits from an image store backup storage to a mini storage host: the image store client
 * on the KVM host pulls the file.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class ImageStoreBackupStorageKvmDownloader extends BackupStorageMiniStorageKvmDownloader {
    /**
     * Every download call goes to this agent path on the command's host.
     */
    public static final String DOWNLOAD_PATH = "/ministorage/imagestore/download";

    @Autowired
    private MiniStorageKvmCommandSender commandSender;

    private final PrimaryStorageInventory primaryStorage;
    private final String backupStorageUuid;

    private ImageStoreBackupStorageKvmDownloader(PrimaryStorageInventory ps, String bsUuid) {
        this.primaryStorage = ps;
        this.backupStorageUuid = bsUuid;
    }

    public static ImageStoreBackupStorageKvmDownloader createDownloader(PrimaryStorageInventory ps, String bsUuid) {
        return new ImageStoreBackupStorageKvmDownloader(ps, bsUuid);
    }

    /** Pulls the image into the cache path on the host; returns the cache path. */
    @Override
    public void download(DownloadImageToMiniCacheCmd cmd, ReturnValueCompletion<String> completion) {
        // The mini storage uuid is sent as the volume group uuid, overwriting any vgUuid the
        // caller set on cmd.
        cmd.vgUuid = primaryStorage.getUuid();
        commandSender.httpCall(DOWNLOAD_PATH, cmd.hostUuid, cmd, AgentRsp.class, new ReturnValueCompletion<AgentRsp>(completion) {
            @Override
            public void success(AgentRsp rsp) {
                // A transport success can still carry an agent failure. That failure is reported
                // with the backup storage path, the backup storage uuid and the agent's error.
                if (!rsp.isSuccess()) {
                    completion.fail(operr("failed to download %s from backup storage[uuid:%s]: %s", cmd.backupStorageInstallPath, backupStorageUuid, rsp.getError()));
                    return;
                }
                // The result is the install path taken from the command, not from the reply.
                // AgentRsp is only checked for success.
                completion.success(cmd.primaryStorageInstallPath);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /** Pulls bsInstallPath to psInstallPath on the host of hostUuid. */
    @Override
    public void downloadBits(String bsInstallPath, String psInstallPath, String hostUuid, Completion completion) {
        DownloadImageToMiniCacheCmd cmd = new DownloadImageToMiniCacheCmd();
        cmd.hostUuid = hostUuid;
        cmd.backupStorageInstallPath = bsInstallPath;
        cmd.primaryStorageInstallPath = psInstallPath;
        // The path download returns is dropped, so callers of this overload only learn of success
        // or the error.
        download(cmd, new ReturnValueCompletion<String>(completion) {
            @Override
            public void success(String path) {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * The image size and provisioning strategy are ignored; this behaves exactly like the
     * four-argument overload.
     */
    @Override
    public void downloadBits(String bsInstallPath, String psInstallPath, String hostUuid, Long imageSize, VolumeProvisioningStrategy provisioningStrategy, Completion completion) {
        downloadBits(bsInstallPath, psInstallPath, hostUuid, completion);
    }
}
