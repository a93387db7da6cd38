/*
 * Builds a DownloadBitsFromImageStoreCmd from the bound primary storage, the bound backup storage
 * and the two paths. The command goes to DOWNLOAD_PATH through KvmAgentCommandDispatcher, which
 * picks the host. The agent's reply is then mapped onto the caller's valueless Completion. Each
 * instance is tied at construction to one primary storage and one backup storage.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

/**
 * Downloads bits from an image store backup storage onto a logical volume of the group: a
 * connected host of the group pulls them from the image store.
 */
public class ImageStoreBackupStorageKvmDownloader extends BackupStorageSharedBlockKvmDownloader {
    public static final String DOWNLOAD_PATH = "/sharedblock/imagestore/download";

    public static class DownloadBitsFromImageStoreCmd extends SharedBlockKvmCommands.AgentCmd {
        public String backupStorageUuid;
        public String backupStorageInstallPath;
        public String primaryStorageInstallPath;
        /**
         * Filled from the LvmlockdLockingType's toString. Since the enum does not override it, the
         * value is the constant name, such as SHARE or EXCLUSIVE.
         */
        public String lockType;
    }

    private final PrimaryStorageInventory primaryStorage;
    private final String backupStorageUuid;

    public ImageStoreBackupStorageKvmDownloader(PrimaryStorageInventory primaryStorage, String backupStorageUuid) {
        this.primaryStorage = primaryStorage;
        this.backupStorageUuid = backupStorageUuid;
    }

    @Override
    public void downloadBits(String backupStorageInstallPath, String primaryStorageInstallPath, LvmlockdLockingType lockType, Completion completion) {
        DownloadBitsFromImageStoreCmd cmd = new DownloadBitsFromImageStoreCmd();
        // The agent's vgUuid takes the primary storage uuid directly; no separate group id is
        // looked up.
        cmd.vgUuid = primaryStorage.getUuid();
        cmd.backupStorageUuid = backupStorageUuid;
        cmd.backupStorageInstallPath = backupStorageInstallPath;
        // Only the primary storage path is made absolute through
        // SharedBlockKvmBackend.convertInstallPathToAbsolute; the backup storage path is sent as
        // given.
        cmd.primaryStorageInstallPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(primaryStorageInstallPath);
        // lockType must not be null, because toString is called on it. A null throws
        // NullPointerException before any command is sent.
        cmd.lockType = lockType.toString();
        // The dispatcher fails the completion when the group has no connected host, and that error
        // reaches the caller through fail below.
        new KvmAgentCommandDispatcher(primaryStorage.getUuid()).go(DOWNLOAD_PATH, cmd, SharedBlockKvmCommands.AgentRsp.class,
                new ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp>(completion) {
                    @Override
                    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
                        // The AgentRsp body is dropped: success carries no value back, and only
                        // the fact that the call succeeded is passed on.
                        completion.success();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // The ErrorCode is forwarded unchanged, whether it came from the agent
                        // call or from the dispatcher.
                        completion.fail(errorCode);
                    }
                });
    }
}
