/*
 * A chain task that cancels a volume backup job. Its sync signature, which getName also returns,
 * is cancel-volume-backup-<volumeUuid>; for example, volume UUID v1 gives cancel-volume-backup-v1.
 * run passes through SetThreadContextAspect, AsyncBackupAspect and LogSafeAspect advice into
 * run_aroundBody0. That method finds the VM holding the volume and calls
 * VolumeBackupKvmBackend.access$23 with the VM UUID, volume UUID and host UUID. It leaves the
 * reply and chain.next() to VolumeBackupKvmBackend$26$1.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobReply;
import org.fenlario.header.vm.VmInstanceVO;

class VolumeBackupKvmBackend$26 extends ChainTask {
    final VolumeBackupKvmBackend backend;
    private final CancelVolumeBackupJobMsg msg;


    VolumeBackupKvmBackend$26(VolumeBackupKvmBackend outer, AsyncBackup backup, AsyncBackup[] backups, CancelVolumeBackupJobMsg cancelMsg) {
    super(backup, backups);
        backend = outer;
    this.msg = cancelMsg;
    // The try/finally makes PassMaskWordsAspect's after advice run even if
    // HasThreadContextAspect's advice throws.
    try {
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    } finally {
    PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
    }

    public String getSyncSignature() {
        return String.format("cancel-volume-backup-%s", msg.getVolumeUuid());
    }

public void run(SyncTaskChain chain) {
       // woven: AsyncBackupAspect wraps LogSafeAspect, which wraps the body
       SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        
       AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VolumeBackupKvmBackend$26$AjcClosure3(new Object[]{this, chain}));
        
    } 

    static final void run_aroundBody2(VolumeBackupKvmBackend$26 self, SyncTaskChain chain) {
       LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new VolumeBackupKvmBackend$26$AjcClosure1(new Object[]{self, chain}));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$26 self, SyncTaskChain chain) {
        // The reply starts empty and is filled only if the cancel fails.
        CancelVolumeBackupJobReply reply = new CancelVolumeBackupJobReply();
        // The volume must belong to a VM here, because vm's UUID and host UUID are read at once
        // without a null check.
        VmInstanceVO vm = self.getVmInstance();
        VolumeBackupKvmBackend.access$23(self.backend, vm.getUuid(), self.msg.getVolumeUuid(), vm.getHostUuid(), new VolumeBackupKvmBackend$26$1(self, self.msg, 
        new AsyncBackup[0], self.msg, reply, chain));
    }

    private VmInstanceVO getVmInstance() {
        // Joins VmInstanceVO to VolumeVO on vmInstanceUuid to find the VM that has this volume.
        String sql = "select vm from VmInstanceVO vm, VolumeVO volume where vm.uuid = volume.vmInstanceUuid and volume.uuid = :volumeUuid";
        VmInstanceVO vm = SQL.New(sql, VmInstanceVO.class).param("volumeUuid",
                msg.getVolumeUuid()).find();
        return vm;
    }

    public String getName() {
        return getSyncSignature();
    }

}
