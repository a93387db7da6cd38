/*
 * Handles the reply to the install-path allocation. A failed reply fails the trigger. On success,
 * the returned name goes to parent.namespace, and a storage reference row is built from the backup
 * storage UUID, the backup's UUID, the returned install path and status Creating. That row is
 * persisted and kept in parent.refVO, so the flow's rollback can remove it.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathReply;

class VolumeBackupKvmBackend$25$10$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$25$10 owner;
    private final FlowTrigger trigger;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$25$10$1(VolumeBackupKvmBackend$25$10 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger,
                                   CreateVolumeBackupInnerMsg msg) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            AllocateImageInstallPathReply r = reply.castReply();
            owner.parent.namespace = r.getName();
            owner.parent.refVO = new VolumeBackupStorageRefVO();
            owner.parent.refVO.setBackupStorageUuid(msg.getBackupStorageUuid());
            // Needs parent.vbvo to be set by an earlier flow, because the reference row is tied to
            // that backup record.
            owner.parent.refVO.setVolumeBackupUuid(owner.parent.vbvo.getUuid());
            owner.parent.refVO.setInstallPath(r.getInstallPath());
            owner.parent.refVO.setStatus(VolumeBackupStatus.Creating);
            // Persisted before next(), so the row already exists when later flows run.
            VolumeBackupKvmBackend.getDbf(owner.parent.getBackend()).persist(owner.parent.refVO);
            trigger.next();
        }
    }
}
