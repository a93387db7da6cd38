/*
 * A no-rollback step of the data volume revert chain. It asks the local "storage.primary" service
 * where the volume lives on its primary storage. The chain moves on only when the reply reaches
 * VolumeBackupManagerImpl$36$2$1, which keeps the trigger.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.volume.VolumeVO;

/**
 * Asks which hosts hold the volume on its primary storage; the reply callback picks the host the
 * transient volume is made for.
 */
class VolumeBackupManagerImpl$36$2 extends NoRollbackFlow {

    /**
     * The enclosing revert step. Its backupManager field gives this step the bus.
     */
    final VolumeBackupManagerImpl$36 owner;

    private final VolumeVO volumeVO;

    VolumeBackupManagerImpl$36$2(VolumeBackupManagerImpl$36 owner, VolumeVO volumeVO) {
        this.owner = owner;
        this.volumeVO = volumeVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetPrimaryStorageResourceLocationMsg msg = new GetPrimaryStorageResourceLocationMsg();
        msg.setResourceUuid(volumeVO.getUuid());
        msg.setPrimaryStorageUuid(volumeVO.getPrimaryStorageUuid());
        // getSimpleName on VolumeVO.class yields "VolumeVO", so the resource type names the volume
        // table's class.
        msg.setResourceType(VolumeVO.class.getSimpleName());
        owner.backupManager.bus.makeLocalServiceId(msg, "storage.primary");
        // run returns as soon as the message is sent. The step ends only when the reply callback
        // drives the trigger it was given.
        owner.backupManager.bus.send(msg, new VolumeBackupManagerImpl$36$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
