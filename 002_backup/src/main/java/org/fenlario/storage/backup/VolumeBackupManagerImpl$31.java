/*
 * Finishes reverting a VM from its volume backups once the loop ends. It restores device addresses
 * from the archive and puts the first collected error on the event. For the InstantStart strategy
 * it sends a start message for the VM, and it always publishes the event. errList and vos are
 * shared with the loop owner, and the first VolumeBackupVO in vos supplies the VM uuid.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Objects;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;

class VolumeBackupManagerImpl$31 extends org.fenlario.header.core.WhileDoneCompletion {
    final VolumeBackupManagerImpl outer;
    private final APIRevertVmFromVmBackupMsg msg;
    private final ErrorCodeList errList;
    private final APIRevertVmFromVmBackupEvent evt;
    private final List vos;

    VolumeBackupManagerImpl$31(VolumeBackupManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIRevertVmFromVmBackupMsg msg, ErrorCodeList errList, APIRevertVmFromVmBackupEvent evt, List vos) {
        this.outer = outer;
        this.msg = msg;
        this.errList = errList;
        this.evt = evt;
        this.vos = vos;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs wrapped by the async-backup aspect
    @Override
    public void done(ErrorCodeList errorCodeList) {
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new VolumeBackupManagerImpl$31$AjcClosure1(args));
    }

    static final void done_aroundBody0(VolumeBackupManagerImpl$31 self, ErrorCodeList errorCodeList) {
        // Device addresses are restored first, whether or not any step failed.
        self.outer.vidm.revertExistingDeviceAddressFromArchive(self.msg.getVmInstanceUuid(), self.msg.getGroupUuid());
        // Only the first cause is reported: with two recorded failures the event carries the
        // first.
        if (!self.errList.getCauses().isEmpty()) {
            self.evt.setError(self.errList.getCauses().get(0));
        }

        // Objects.equals also covers a null strategy, which matches no value here and so sends no
        // start.
        if (Objects.equals(self.msg.getStrategy(), VmCreationStrategy.InstantStart.toString())) {
            StartVmInstanceMsg smsg = new StartVmInstanceMsg();
            // vos must hold at least one VolumeBackupVO, since get(0) gives the VM to start.
            smsg.setVmInstanceUuid(((VolumeBackupVO) self.vos.get(0)).getVmInstanceUuid());
            // The message is routed to the service that owns this vmInstance uuid.
            self.outer.bus.makeTargetServiceIdByResourceUuid(smsg, "vmInstance", smsg.getVmInstanceUuid());
            self.outer.bus.send(smsg);
        }
        // The event is published in every case, after any start message has been sent, even when
        // errors were set.
        self.outer.bus.publish(self.evt);
    }
}
