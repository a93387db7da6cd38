/*
 * Performs the same cleanup as $63$1 but without the @Configurable injection. scripts finds the
 * VM's volume uuids and, when there are any, hard-deletes their CDP volume histories on the given
 * backup storage. It then removes the resource ref and hard-deletes the CdpTaskVO row by the
 * message's uuid.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.storage.cdp.DeleteCdpTaskMsg;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;

// deletes the volume histories of the VM on the backup storage, the resource ref and the task itself
class CdpBackupStorageManagerImpl$64$1 extends SQLBatch {
    final CdpBackupStorageManagerImpl$64 parent;
    private final String vmUuid;
    private final String backupStorageUuid;
    private final CdpTaskResourceRefVO refVO;
    private final DeleteCdpTaskMsg msg;

    CdpBackupStorageManagerImpl$64$1(CdpBackupStorageManagerImpl$64 parent, String vmUuid, String backupStorageUuid, CdpTaskResourceRefVO refVO, DeleteCdpTaskMsg msg) {
        super();
        this.parent = parent;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.refVO = refVO;
        this.msg = msg;
    }

    @Override
    protected void scripts() {
        List<String> volumeUuids = q(VolumeVO.class)
                .eq(VolumeVO_.vmInstanceUuid, vmUuid)
                .select(VolumeVO_.uuid)
                .listValues();

        // A VM with no volumes skips the history delete, so no IN over an empty list is built.
        if (!volumeUuids.isEmpty()) {
            sql(CdpVolumeHistoryVO.class)
                    .eq(CdpVolumeHistoryVO_.backupStorageUuid, backupStorageUuid)
                    .in(CdpVolumeHistoryVO_.volumeUuid, volumeUuids)
                    .hardDelete();
        }
        remove(refVO);
        // The task row is matched by the message's task uuid, not through refVO.
        sql(CdpTaskVO.class).eq(CdpTaskVO_.uuid, msg.getUuid()).hardDelete();
    }
}
