/*
 * Workflow step that asks the primary storage service where the volume's data resides, identifying
 * it by volume uuid, primary storage uuid and the VolumeVO type name. The reply goes to
 * VolumeBackupManagerImpl$40$2$1.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.volume.VolumeVO;

class VolumeBackupManagerImpl$40$2 extends NoRollbackFlow {
    final VolumeBackupManagerImpl$40 outer;
    private final VolumeVO volumeVO;
    VolumeBackupManagerImpl$40$2(VolumeBackupManagerImpl$40 outer,  VolumeVO volumeVO) {
        super();
        this.outer = outer;
        this.volumeVO = volumeVO;
    }
    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetPrimaryStorageResourceLocationMsg msg = new GetPrimaryStorageResourceLocationMsg();
        msg.setResourceUuid(volumeVO.getUuid());
        msg.setPrimaryStorageUuid(volumeVO.getPrimaryStorageUuid());
        msg.setResourceType(VolumeVO.class.getSimpleName());
        // Uses makeLocalServiceId with the storage.primary service, unlike the resource-uuid
        // routing used for backup deletion.
        VolumeBackupManagerImpl$40._access$0(outer).bus.makeLocalServiceId(msg, "storage.primary");
        // The trigger is passed both as the callback's AsyncBackup and as the trigger it advances.
        VolumeBackupManagerImpl$40._access$0(outer).bus.send(msg, new VolumeBackupManagerImpl$40$2$1(this, trigger, new AsyncBackup[] {}, trigger));
    }
}
