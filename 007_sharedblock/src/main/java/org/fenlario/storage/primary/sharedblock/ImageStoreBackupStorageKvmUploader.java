/*
 * Builds an UploadBitsToImageStoreCmd, loads the PrimaryStorageVO row for the bound primary
 * storage, and has a SharedBlockImageStoreKvmBackend send the command to UPLOAD_PATH on a host the
 * caller names. The install path the agent reports is handed to the caller's
 * ReturnValueCompletion. Instances come only from createUploader, because the constructor is
 * private.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vo.ResourceVO_;

/** Uploads the bits of a logical volume of the group to an image store backup storage: the given host pushes them. */
public class ImageStoreBackupStorageKvmUploader extends BackupStorageSharedBlockKvmUploader {
    public static final String UPLOAD_PATH = "/sharedblock/imagestore/upload";

    public static class UploadBitsToImageStoreCmd extends SharedBlockKvmCommands.AgentCmd {
        public String imageUuid;
        public String backupStorageUuid;
        public String backupStorageInstallPath;
        public String primaryStorageInstallPath;
    }

    public static class UploadBitsToImageStoreRsp extends SharedBlockKvmCommands.AgentRsp {
        /**
         * The path the agent reports back. uploadBits hands this value to its completion, not the
         * path it sent.
         */
        public String backupStorageInstallPath;
    }

    private final PrimaryStorageInventory primaryStorage;
    private final String backupStorageUuid;

    private ImageStoreBackupStorageKvmUploader(PrimaryStorageInventory primaryStorage, String backupStorageUuid) {
        this.primaryStorage = primaryStorage;
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * Static factory and the only public way to build an uploader. It passes both arguments
     * through with no checks.
     */
    public static ImageStoreBackupStorageKvmUploader createUploader(PrimaryStorageInventory primaryStorage, String backupStorageUuid) {
        return new ImageStoreBackupStorageKvmUploader(primaryStorage, backupStorageUuid);
    }

    @Override
    public void uploadBits(String imageUuid, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, ReturnValueCompletion<String> completion) {
        UploadBitsToImageStoreCmd cmd = new UploadBitsToImageStoreCmd();
        cmd.vgUuid = primaryStorage.getUuid();
        cmd.imageUuid = imageUuid;
        cmd.backupStorageUuid = backupStorageUuid;
        cmd.backupStorageInstallPath = backupStorageInstallPath;
        // Only the primary storage path is made absolute; the backup storage path in the command
        // stays as the caller gave it.
        cmd.primaryStorageInstallPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(primaryStorageInstallPath);
        // The PrimaryStorageVO is queried by uuid on every upload, so the backend is built from
        // the database row, not from the inventory captured at construction.
        PrimaryStorageVO vo = Q.New(PrimaryStorageVO.class).eq(ResourceVO_.uuid, primaryStorage.getUuid()).find();
        // No host is chosen here: unlike KvmAgentCommandDispatcher, the HTTP call goes to the
        // hostUuid the caller passed in.
        new SharedBlockImageStoreKvmBackend(vo).httpCall(UPLOAD_PATH, hostUuid, cmd, UploadBitsToImageStoreRsp.class,
                new ReturnValueCompletion<UploadBitsToImageStoreRsp>(completion) {
                    @Override
                    public void success(UploadBitsToImageStoreRsp rsp) {
                        // Only rsp.backupStorageInstallPath reaches the caller; any other fields
                        // of the reply are dropped.
                        completion.success(rsp.backupStorageInstallPath);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
    }
}
