/*
 * Pushes bits from a mini storage host to an image store backup storage by sending an
 * UploadBitsToBackupStorageCmd to the host agent at UPLOAD_PATH. The uploadBits that takes a host
 * builds the command and goes through upload, which stamps the storage uuid as the volume group
 * and fails on an unsuccessful agent reply. The overload without a host always fails, since the
 * command must name a host. Each instance is bound through createUploader to one primary and one
 * backup storage, and @Configurable injects the sender.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.UploadBitsToBackupStorageCmd;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.UploadResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

import static org.fenlario.core.Platform.operr;

/**
 * Uploads bits from a mini storage host to an image store backup storage: the image store client
 * on the KVM host pushes the file.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class ImageStoreBackupStorageKvmUploader extends BackupStorageMiniStorageKvmUploader {
    public static final String UPLOAD_PATH = "/ministorage/imagestore/upload";

    @Autowired
    private MiniStorageKvmCommandSender commandSender;

    private final PrimaryStorageInventory primaryStorage;
    private final String backupStorageUuid;

    private ImageStoreBackupStorageKvmUploader(PrimaryStorageInventory ps, String bsUuid) {
        this.primaryStorage = ps;
        this.backupStorageUuid = bsUuid;
    }

    public static ImageStoreBackupStorageKvmUploader createUploader(PrimaryStorageInventory ps, String bsUuid) {
        return new ImageStoreBackupStorageKvmUploader(ps, bsUuid);
    }

    @Override
    public void upload(UploadBitsToBackupStorageCmd cmd, ReturnValueCompletion<UploadResult> completion) {
        // The mini storage uuid is sent as the volume group uuid, replacing any value the caller
        // set.
        cmd.vgUuid = primaryStorage.getUuid();
        commandSender.httpCall(UPLOAD_PATH, cmd.hostUuid, cmd, UploadResult.class, new ReturnValueCompletion<UploadResult>(completion) {
            @Override
            public void success(UploadResult rsp) {
                // An agent failure inside a successful transport reply becomes an operr that names
                // the source path and the backup storage uuid.
                if (!rsp.isSuccess()) {
                    completion.fail(operr("failed to upload %s to backup storage[uuid:%s]: %s", cmd.primaryStorageInstallPath, backupStorageUuid, rsp.getError()));
                    return;
                }
                // The whole reply is passed on so callers can read the backup storage path it
                // reports.
                completion.success(rsp);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /** Uploads the bits at psInstallPath on the host of hostUuid; returns the backup storage path. */
    @Override
    public void uploadBits(String imageUuid, String bsInstallPath, String psInstallPath, String hostUuid, ReturnValueCompletion<String> completion) {
        UploadBitsToBackupStorageCmd cmd = new UploadBitsToBackupStorageCmd();
        cmd.hostUuid = hostUuid;
        cmd.imageUuid = imageUuid;
        // The image uuid is also sent as the resource uuid.
        cmd.resourceUuid = imageUuid;
        cmd.backupStorageInstallPath = bsInstallPath;
        cmd.primaryStorageInstallPath = psInstallPath;
        upload(cmd, new ReturnValueCompletion<UploadResult>(completion) {
            @Override
            public void success(UploadResult rsp) {
                // The path the agent reports wins. If the reply's path is null, the bsInstallPath
                // that was passed in is returned unchanged.
                completion.success(rsp.backupStorageInstallPath != null ? rsp.backupStorageInstallPath : bsInstallPath);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * This always fails at once without calling the agent, because the agent is reached through a
     * host uuid.
     */
    @Override
    public void uploadBits(String imageUuid, String bsInstallPath, String psInstallPath, ReturnValueCompletion<String> completion) {
        completion.fail(operr("uploading to backup storage[uuid:%s] needs the host that holds %s", backupStorageUuid, psInstallPath));
    }
}
