package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

/**
 * The KVM backend of a shared-block group whose hosts work with image-store backup storage.
 */
public class SharedBlockImageStoreKvmBackend extends SharedBlockKvmBackend {
    public SharedBlockImageStoreKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    BackupStorageSharedBlockKvmDownloader getBackupStorageKvmDownloader(String backupStorageUuid) {
        return new ImageStoreBackupStorageKvmDownloader(getSelfInventory(), backupStorageUuid);
    }

    @Override
    BackupStorageSharedBlockKvmUploader getBackupStorageKvmUploader(String backupStorageUuid) {
        return ImageStoreBackupStorageKvmUploader.createUploader(getSelfInventory(), backupStorageUuid);
    }

    /** Grows the volume's logical volume to the asked size on a connected host of the group. */
    @Override
    void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        SharedBlockKvmCommands.ResizeVolumeCmd cmd = new SharedBlockKvmCommands.ResizeVolumeCmd();
        cmd.installPath = volume.getInstallPath();
        cmd.live = false;
        cmd.size = msg.getSize();
        cmd.vgUuid = self.getUuid();
        cmd.volumeUuid = volume.getUuid();
        new KvmAgentCommandDispatcher(self.getUuid()).go("/sharedblock/volume/resize", cmd, SharedBlockKvmCommands.ResizeVolumeRsp.class,
                new SharedBlockImageStoreKvmBackend$2(this, msg, new AsyncBackup[0], volume, reply, msg));
    }

    /** Drops the image store's metadata on the group, on any connected host of the group. */
    void handle(org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg msg) {
        SharedBlockKvmCommands.CleanImageMetaCmd cmd = new SharedBlockKvmCommands.CleanImageMetaCmd();
        cmd.vgUuid = self.getUuid();
        cmd.imageUuid = msg.getImageUuid();
        new KvmAgentCommandDispatcher(self.getUuid()).go(SharedBlockKvmCommands.CleanImageMetaCmd.PATH, cmd, SharedBlockKvmCommands.AgentRsp.class,
                new SharedBlockImageStoreKvmBackend$1(this, msg, new AsyncBackup[0], msg, new org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply()));
    }

    /** Commits a volume's logical volume (the snapshot given) to the image registry of the host. */
    public static class CommitVolumeAsImageCmd extends SharedBlockKvmCommands.AgentCmd {
        public static final String PATH = "/sharedblock/imagestore/commit";
        public String imageUuid;
        public String primaryStorageInstallPath;
    }

    /** What the host's image registry holds of the committed image. */
    public static class CommitVolumeAsImageRsp extends SharedBlockKvmCommands.AgentRsp {
        public long size;
        public long actualSize;
    }

    /** The host of the volume's running VM, or else the first connected host of the group. */
    private String hostFor(String volumeUuid) {
        String hostUuid = primaryStorageFactory.getConnectedHostsForOperation(getSelfInventory()).get(0).getUuid();
        org.fenlario.header.volume.VolumeVO vol = dbf.findByUuid(volumeUuid, org.fenlario.header.volume.VolumeVO.class);
        if (vol != null && vol.getVmInstanceUuid() != null) {
            org.fenlario.header.vm.VmInstanceVO vm = dbf.findByUuid(vol.getVmInstanceUuid(), org.fenlario.header.vm.VmInstanceVO.class);
            if (vm != null && vm.getHostUuid() != null) {
                hostUuid = vm.getHostUuid();
            }
        }
        return hostUuid;
    }

    /** Commits a volume or a snapshot as an image: the share flow answers the message. */
    void handle(org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        if (primaryStorageFactory.getConnectedHostsForOperation(getSelfInventory()).isEmpty()) {
            org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply reply = new org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply();
            reply.setError(org.fenlario.core.Platform.operr("no connected host of the shared block group primary storage[uuid:%s] can commit volume[uuid:%s] as image",
                    self.getUuid(), msg.getVolumeUuid()));
            bus.reply(msg, reply);
            return;
        }
        org.fenlario.header.core.workflow.FlowChain chain = org.fenlario.core.workflow.FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("commit-volume-%s-as-image-%s", msg.getVolumeUuid(), msg.getImageUuid()));
        chain.then(new SharedBlockImageStoreKvmBackend$5(this, msg));
        chain.start();
    }

    /** Makes an encrypted template of a snapshot; the group has no key source, so it cannot. */
    static void access$5(SharedBlockImageStoreKvmBackend backend, String hostUuid, String snapshotUuid, String snapshotInstallPath, String imageUuid,
            String templateInstallPath, org.fenlario.header.core.ReturnValueCompletion<String> completion) {
        completion.fail(org.fenlario.core.Platform.operr("cannot make an encrypted template of snapshot[uuid:%s]: shared block group primary storage[uuid:%s] has no key source",
                snapshotUuid, backend.self.getUuid()));
    }

    /** Commits the logical volume to the image registry of the host of the volume's VM (or any connected host). */
    static void access$7(SharedBlockImageStoreKvmBackend backend, org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg msg, String installPath,
            org.fenlario.header.core.ReturnValueCompletion<CommitVolumeAsImageRsp> completion) {
        CommitVolumeAsImageCmd cmd = new CommitVolumeAsImageCmd();
        cmd.vgUuid = backend.self.getUuid();
        cmd.imageUuid = msg.getImageUuid();
        cmd.primaryStorageInstallPath = convertInstallPathToAbsolute(installPath);
        backend.httpCall(CommitVolumeAsImageCmd.PATH, backend.hostFor(msg.getVolumeUuid()), cmd, CommitVolumeAsImageRsp.class,
                new SharedBlockImageStoreKvmBackend$3(backend, completion, new AsyncBackup[0], completion));
    }
}
