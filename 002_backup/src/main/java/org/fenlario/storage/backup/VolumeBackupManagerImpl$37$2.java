package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.vm.ChangeVmImageMsg;

class VolumeBackupManagerImpl$37$2 implements Flow {

    final VolumeBackupManagerImpl$37 owner;

    private final String backupUuid;

    VolumeBackupManagerImpl$37$2(VolumeBackupManagerImpl$37 owner, String backupUuid) {
        this.owner = owner;
        this.backupUuid = backupUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ChangeVmImageMsg cmsg = new ChangeVmImageMsg();
        // imageUuid was stored by the image-creation completion before it advanced, so it is set
        // here.
        cmsg.setImageUuid(owner.imageUuid);
        cmsg.setVmInstanceUuid(owner.backupManager.getVmInstanceUuid(backupUuid));
        // Copies the backup record's encrypted flag; the result of findByUuid is used without a
        // null check, so the backup row must exist.
        cmsg.setEncryptedVolumeBackupRestore(owner.backupManager.dbf.findByUuid(backupUuid, VolumeBackupVO.class).isEncrypted());
        owner.backupManager.bus.makeTargetServiceIdByResourceUuid(cmsg, "vmInstance", cmsg.getVmInstanceUuid());
        owner.backupManager.bus.send(cmsg, new VolumeBackupManagerImpl$37$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // The delete is only started; the rollback moves on to earlier steps without waiting for
        // it.
        owner.backupManager.deleteImageAsync(owner.imageUuid, null);
        trigger.rollback();
    }
}
