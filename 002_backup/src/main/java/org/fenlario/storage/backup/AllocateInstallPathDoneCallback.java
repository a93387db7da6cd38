/*
 * Runs once the While over backup entries finishes and turns the collected install-path replies
 * into storage reference records. It reads the error list that the per-entry callbacks filled, and
 * any entry there fails the flow with the first cause. Otherwise each reply in ReplyByDeviceId is
 * mapped back to a volume through the inverse of deviceIdMap and becomes a
 * VolumeBackupStorageRefVO in refVOsByDeviceId. All records are then persisted in one call before
 * the flow moves on.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathReply;

class AllocateInstallPathDoneCallback extends WhileDoneCompletion {
    private final CreateVmBackupOverlayInnerMsg msg;
    private final FlowTrigger trigger;
    private final ErrorCodeList errList;
    final AllocateInstallPathFlow outer;

    AllocateInstallPathDoneCallback(AllocateInstallPathFlow outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger, CreateVmBackupOverlayInnerMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.trigger = trigger;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList error) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new AllocateInstallPathDoneCallbackClosure1(new Object[]{this, error}));
    }

    /**
     * Builds the reference record for one device. The device id is looked up in reverse to find
     * the volume uuid, and a device with no volume gets no record. Status starts as Creating.
     */
    private void saveRefVO(CreateVmBackupOverlayInnerMsg msg1, Integer deviceId, AllocateImageInstallPathReply reply) {
        String volumeUuid = outer.outer.deviceIdMap.inverse().get(deviceId);
        if (volumeUuid == null) {
            return;
        }
        VolumeBackupVO vbvo = outer.outer.volumeBackups.get(volumeUuid);
        VolumeBackupStorageRefVO refVO = new VolumeBackupStorageRefVO();
        refVO.setBackupStorageUuid(msg1.getBackupStorageUuid());
        refVO.setVolumeBackupUuid(vbvo.getUuid());
        refVO.setInstallPath(reply.getInstallPath());
        refVO.setStatus(VolumeBackupStatus.Creating);
        outer.outer.refVOsByDeviceId.put(deviceId, refVO);
    }

    /**
     * The decision reads errList, which the per-entry callbacks share, not the error argument.
     * Example: with devices 0 and 1 both succeeding, two records are built and persisted together;
     * if only device 1 failed, its error is cause 0 and nothing is persisted.
     */
    static final void done_aroundBody0(AllocateInstallPathDoneCallback ajc$this, ErrorCodeList error) {
        if (!ajc$this.errList.getCauses().isEmpty()) {
            ajc$this.trigger.fail(ajc$this.errList.getCauses().get(0));
            return;
        }
        ajc$this.outer.outer.ReplyByDeviceId.forEach((deviceId, reply) -> ajc$this.saveRefVO(ajc$this.msg, deviceId, reply));
        // Persisting happens only after every record is built, and the rollback in
        // AllocateInstallPathFlow removes this same collection.
        ajc$this.outer.outer.this$0.dbf.persistCollection(ajc$this.outer.outer.refVOsByDeviceId.values());
        ajc$this.trigger.next();
    }
}
