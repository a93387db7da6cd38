/*
 * A rollback-capable step of the data volume revert chain. run builds a
 * CreateDataVolumeFromVolumeTemplateMsg from the imageUuid and hostUuid that earlier steps stored
 * on VolumeBackupManagerImpl$36, and sends it to the local "volume" service.
 * VolumeBackupManagerImpl$36$3$1 records the new volume in the shared transientVolume field and
 * moves the chain on. rollback reads that same field, so it deletes a volume only when the create
 * reply had succeeded.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Makes the transient volume from the template, on the volume's primary storage; rollback
 * deletes it.
 */
class VolumeBackupManagerImpl$36$3 implements Flow {

    final VolumeBackupManagerImpl$36 owner;

    private final VolumeInventory volume;
    private final VolumeVO volumeVO;
    private final String backupUuid;
    private final SessionInventory session;
    private final Completion completion;

    VolumeBackupManagerImpl$36$3(VolumeBackupManagerImpl$36 owner, VolumeInventory volume, VolumeVO volumeVO, String backupUuid, SessionInventory session, Completion completion) {
        this.owner = owner;
        this.volume = volume;
        this.volumeVO = volumeVO;
        this.backupUuid = backupUuid;
        this.session = session;
        this.completion = completion;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        CreateDataVolumeFromVolumeTemplateMsg cmsg = new CreateDataVolumeFromVolumeTemplateMsg();
        // imageUuid and hostUuid must already be set on the enclosing step; this step reads them
        // and does not check them.
        cmsg.setImageUuid(owner.imageUuid);
        // Example: backup uuid b1 gives the name transient-volume-for-recover-from-backup-b1.
        cmsg.setName("transient-volume-for-recover-from-backup-" + backupUuid);
        cmsg.setDescription(String.format("transient volume of volume[uuid:%s, name:%s]", volumeVO.getUuid(), volumeVO.getName()));
        // The transient volume goes on the same primary storage as the volume being reverted.
        cmsg.setPrimaryStorageUuid(volume.getPrimaryStorageUuid());
        cmsg.setHostUuid(owner.hostUuid);
        // The new volume belongs to the account of the session that asked for the revert.
        cmsg.setAccountUuid(session.getAccountUuid());
        owner.backupManager.bus.makeLocalServiceId(cmsg, "volume");
        // The completion goes where the callback takes its AsyncBackup. The trigger is what the
        // reply drives on.
        owner.backupManager.bus.send(cmsg, new VolumeBackupManagerImpl$36$3$1(this, completion, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // The field stays null unless the create reply succeeded, so a failed or skipped creation
        // leaves nothing to delete.
        if (owner.transientVolume != null) {
            VolumeDeletionMsg dmsg = new VolumeDeletionMsg();
            dmsg.setVolumeUuid(owner.transientVolume.getUuid());
            owner.backupManager.bus.makeTargetServiceIdByResourceUuid(dmsg, "volume", dmsg.getVolumeUuid());
            // The delete is sent without a callback, so the rollback goes on without waiting for
            // its outcome.
            owner.backupManager.bus.send(dmsg);
        }
        trigger.rollback();
    }
}
