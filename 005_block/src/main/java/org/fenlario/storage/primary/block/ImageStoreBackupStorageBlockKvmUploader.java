package org.fenlario.storage.primary.block;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Uploads the bits of a LUN to an image store backup storage: the KVM host that sees the LUN
 * pushes them; the completion gets the install path the image store gave them.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ImageStoreBackupStorageBlockKvmUploader extends BackupStorageBlockKvmUploader {
    public static class UploadToImageStoreCmd extends BlockPrimaryStorageKvmCommandDispatcher.AgentCmd {
        public String primaryStorageUuid;
        public String backupStorageUuid;
        public String imageUuid;
        public String backupStorageInstallPath;
        public String primaryStorageInstallPath;
    }

    public static class UploadToImageStoreResponse extends BlockPrimaryStorageKvmCommandDispatcher.AgentRsp {
        public String backupStorageInstallPath;
    }

    @Autowired
    protected CloudBus bus;

    private final PrimaryStorageInventory primaryStorage;
    private final String backupStorageUuid;

    public ImageStoreBackupStorageBlockKvmUploader(PrimaryStorageInventory primaryStorage, String backupStorageUuid) {
        this.primaryStorage = primaryStorage;
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * The callers name the image, where it goes on the backup storage, the LUN's path and the host.
     * Callers that did not ask the image store for the install path pass its uuid (or nothing) there:
     * the image store is asked here.
     */
    @Override
    public void uploadBits(String imageUuid, String backupStorageInstallPath, String primaryStorageInstallPath, String hostUuid, ReturnValueCompletion<String> completion) {
        if (backupStorageInstallPath == null || backupStorageInstallPath.equals(backupStorageUuid)) {
            BackupStorageAskInstallPathMsg amsg = new BackupStorageAskInstallPathMsg();
            amsg.setBackupStorageUuid(backupStorageUuid);
            amsg.setImageUuid(imageUuid);
            bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", backupStorageUuid);
            MessageReply ar = bus.call(amsg);
            if (!ar.isSuccess()) {
                completion.fail(ar.getError());
                return;
            }
            backupStorageInstallPath = ((BackupStorageAskInstallPathReply) ar).getInstallPath();
        }
        UploadToImageStoreCmd cmd = new UploadToImageStoreCmd();
        cmd.primaryStorageUuid = primaryStorage.getUuid();
        cmd.backupStorageUuid = backupStorageUuid;
        cmd.imageUuid = imageUuid;
        cmd.backupStorageInstallPath = backupStorageInstallPath;
        cmd.primaryStorageInstallPath = primaryStorageInstallPath;
        new BlockPrimaryStorageKvmCommandDispatcher().uploadToImageStore(hostUuid, cmd, new ReturnValueCompletion<UploadToImageStoreResponse>(completion) {
            @Override
            public void success(UploadToImageStoreResponse rsp) {
                completion.success(rsp.backupStorageInstallPath);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /** The bits of the LUN at the path go to the backup storage's install path, through the host. */
    @Override
    public void uploadBits(String primaryStorageInstallPath, String backupStorageInstallPath, String hostUuid, ReturnValueCompletion<String> completion) {
        uploadBits(null, backupStorageInstallPath, primaryStorageInstallPath, hostUuid, completion);
    }
}
