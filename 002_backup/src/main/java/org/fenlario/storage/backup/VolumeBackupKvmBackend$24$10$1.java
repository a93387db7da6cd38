/*
 * Callback for the install path allocation reply. On failure it fails the flow. On success it
 * stores the allocated name on the parent, builds a ref linking the parent's volume backup to this
 * backup storage at the allocated install path, persists it in status Creating and only then moves
 * the flow on.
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

/** Keeps the allocated name for the import and records the backup on the backup storage as Creating. */
class VolumeBackupKvmBackend$24$10$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$24$10 owner;
    private final FlowTrigger trigger;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$10$1(VolumeBackupKvmBackend$24$10 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateVolumeBackupInnerMsg msg) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        AllocateImageInstallPathReply r = reply.castReply();
        // Set on the parent before next, so later steps in the parent chain can read the name and
        // the ref.
        owner.parent.namespace = r.getName();
        owner.parent.refVO = new VolumeBackupStorageRefVO();
        owner.parent.refVO.setBackupStorageUuid(msg.getBackupStorageUuid());
        // parent.vbvo has to be set before this reply arrives; if it is null, this line throws.
        owner.parent.refVO.setVolumeBackupUuid(owner.parent.vbvo.getUuid());
        owner.parent.refVO.setInstallPath(r.getInstallPath());
        owner.parent.refVO.setStatus(VolumeBackupStatus.Creating);
        owner.parent.backend.dbf.persist(owner.parent.refVO);
        trigger.next();
    }
}
