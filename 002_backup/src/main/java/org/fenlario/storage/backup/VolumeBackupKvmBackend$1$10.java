/*
 * Chooses the backup mode: it starts at auto and switches to full when any volume's previous
 * backup chain has already reached the incremental limit. It first fills each owner.res entry's
 * deviceId from deviceIdMap. It then asks backup storage for the image chain of every entry that
 * has a lastBackup. The resulting owner.backupMode is later copied into the agent command as its
 * mode, so it applies to the whole backup rather than to single volumes.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;

class VolumeBackupKvmBackend$1$10 extends NoRollbackFlow {

    String __name__ = "compute-backup-mode";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$10(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Reset on every run so only the checks below can switch the mode to full.
        owner.backupMode = BackupMode.auto;
        owner.res.forEach(info -> {
            // restore each backup info's device id from the volume mapping
            info.deviceId = owner.deviceIdMap.get(info.volumeUuid);
        });
        ErrorCodeList err = new ErrorCodeList();
        new While<>(owner.res)
                .each((backupInfo, whileCompletion) -> {
                    VolumeBackupKvmCommands.BackupInfo info = (VolumeBackupKvmCommands.BackupInfo) backupInfo;
                    // A volume with no previous backup has no chain to measure, so it cannot force
                    // full mode.
                    if (info.lastBackup == null) {
                        whileCompletion.done();
                        return;
                    }

                    GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
                    gmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
                    gmsg.setInstallPath(info.lastBackup);
                    VolumeBackupKvmBackend$1._access$3(owner).bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", msg.getBackupStorageUuid());
                    VolumeBackupKvmBackend$1._access$3(owner).bus.send(gmsg, new CloudBusCallBack(whileCompletion) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                // Warns with the error details, then records the error so the flow
                                // fails instead of guessing a mode.
                                VolumeBackupKvmBackend._access$12().warn(reply.getError().getDetails());
                                err.getCauses().add(reply.getError());
                                whileCompletion.allDone();
                                return;
                            }
                            GetImageChainInfoReply r = reply.castReply();
                            // chain already at the incremental limit: fall back to a full backup
                            if (r.getChain().size() >= VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class)) {
                                // The test is >=, so hitting the limit exactly also forces full:
                                // with a limit of 16, a chain of 16 images switches to full, while
                                // a chain of 15 keeps checking.
                                owner.backupMode = BackupMode.full;
                                // One volume at the limit decides the mode for all of them, so the
                                // remaining chains are not queried.
                                whileCompletion.allDone();
                            } else {
                                whileCompletion.done();
                            }
                        }
                    });

                }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (!err.getCauses().isEmpty()) {
                    // Only the first error is passed on; without errors the mode stays auto.
                    trigger.fail(err.getCauses().get(0));
                } else {
                    trigger.next();
                }
            }
        });
    }
}
