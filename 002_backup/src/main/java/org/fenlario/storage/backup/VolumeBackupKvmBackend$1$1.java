/*
 * For each backup info in owner.rsp, asks the backup storage service to allocate an install path
 * under the info's parent path and keeps each reply keyed by device id. Once every request
 * succeeds, the done handler turns those replies into VolumeBackupStorageRefVO rows in Creating
 * status, persists them in one call and moves the flow on. The rows are kept in
 * owner.refVOsByDeviceId, which the rollback reads to delete them if a later step fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathReply;
import org.fenlario.utils.CollectionUtils;

class VolumeBackupKvmBackend$1$1 implements Flow {

    String __name__ = "allocate-imagestore-install-path";
    private final CreateVmBackupOverlayInnerMsg msg;
    final VolumeBackupKvmBackend$1 owner;

    VolumeBackupKvmBackend$1$1(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Failures are collected in this list rather than read from the loop's own ErrorCodeList,
        // which the done handler ignores.
        ErrorCodeList errList = new ErrorCodeList();
        new While<>(owner.rsp.getBackupInfos())
                .each((backupInfo, whileCompletion) -> {
                    VolumeBackupKvmCommands.VolumeBackupInfo info = (VolumeBackupKvmCommands.VolumeBackupInfo) backupInfo;

                    AllocateImageInstallPathMsg amsg = new AllocateImageInstallPathMsg();
                    amsg.setParentInstallPath(info.getParentInstallPath());
                    amsg.setBackupStorageUuid(msg.getBackupStorageUuid());
                    // Routes the message to the "storage.backup" service instance responsible for
                    // this backup storage uuid.
                    VolumeBackupKvmBackend$1._access$3(owner).bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", msg.getBackupStorageUuid());
                    VolumeBackupKvmBackend$1._access$3(owner).bus.send(amsg, new CloudBusCallBack(trigger) {
                        @Override
                        public void run(MessageReply reply) {
                            if (reply.isSuccess()) {
                                AllocateImageInstallPathReply r = reply.castReply();
                                // Keyed by device id, so a second info with the same device id
                                // replaces the earlier reply.
                                owner.ReplyByDeviceId.put(info.getDeviceId(), r);
                                whileCompletion.done();
                            } else {
                                errList.getCauses().add(reply.getError());
                                // allDone is called instead of done so the loop finishes without
                                // sending requests for the remaining infos; the error stays in
                                // errList.
                                whileCompletion.allDone();
                            }
                        }
                    });
                }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (!errList.getCauses().isEmpty()) {
                    // Only the first recorded cause is reported, even if more were collected.
                    trigger.fail(errList.getCauses().get(0));
                } else {
                    owner.ReplyByDeviceId.forEach((deviceId, reply) -> {
                        // deviceIdMap maps volume uuid to device id, so its inverse turns the id
                        // back into a volume uuid; for example, with {vol-a→0, vol-b→1}, a reply
                        // for device 1 yields a ref row for vol-b's backup. Device ids with no
                        // volume get no row.
                        String volumeUuid = owner.deviceIdMap.inverse().get(deviceId);
                        if (volumeUuid == null) {
                            return;
                        }
                        VolumeBackupVO vbvo = owner.volumeBackups.get(volumeUuid);
                        VolumeBackupStorageRefVO refVO = new VolumeBackupStorageRefVO();
                        refVO.setBackupStorageUuid(msg.getBackupStorageUuid());
                        refVO.setVolumeBackupUuid(vbvo.getUuid());
                        refVO.setInstallPath(reply.getInstallPath());
                        refVO.setStatus(VolumeBackupStatus.Creating);
                        owner.refVOsByDeviceId.put(deviceId, refVO);
                    });
                    // Rows are written only after every allocation has succeeded, so a failure
                    // during allocation leaves nothing in the database.
                    VolumeBackupKvmBackend._access$7(VolumeBackupKvmBackend$1._access$3(owner)).persistCollection(owner.refVOsByDeviceId.values());
                    trigger.next();
                }
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Deletes only when rows were built; if run failed before building any, there is nothing
        // to remove.
        if (!CollectionUtils.isEmpty(owner.refVOsByDeviceId.values())) {
            VolumeBackupKvmBackend._access$7(VolumeBackupKvmBackend$1._access$3(owner)).removeCollection(owner.refVOsByDeviceId.values(), VolumeBackupStorageRefVO.class);
        }
        // Hands control back so earlier flows can roll back too.
        trigger.rollback();
    }
}
