/*
 * Cancels the backup job of one volume as a chain task. run finds the VM whose root volume has the
 * message's volume UUID, takes that VM's UUID and host UUID, and asks the backend to cancel the
 * job on that KVM host. A completion receives a fresh reply and the chain; it sends the reply and
 * advances the chain. run enters the body through the thread-context before-advice,
 * AsyncBackupAspect and then LogSafeAspect.
 */
package org.fenlario.storage.backup;

import javax.persistence.Tuple;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class VolumeBackupKvmBackend$27 extends ChainTask {

    final VolumeBackupKvmBackend backend;
    private final CancelVmBackupJobMsg msg;

    VolumeBackupKvmBackend$27(VolumeBackupKvmBackend backend, AsyncBackup parent, AsyncBackup[] parents, CancelVmBackupJobMsg msg) {
        super(parent, parents);
        this.backend = backend;
        this.msg = msg;
        // The finally block makes the mask-words after-advice run even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // For example, volume UUID "v1" yields "cancel-volume-backup-v1"; getName returns the same
        // string.
        return String.format("cancel-volume-backup-%s", msg.getVolumeUuid());
    }

    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // Calls proceed through AjcClosure3, then run_aroundBody2 with LogSafeAspect, then
        // AjcClosure1, and finally run_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VolumeBackupKvmBackend$27$AjcClosure3(new Object[]{this,chain}));
    }

    static final void run_aroundBody2(VolumeBackupKvmBackend$27 self, final SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new VolumeBackupKvmBackend$27$AjcClosure1(new Object[]{self,chain}));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    // body of run(): looks up the VM owning the root volume and cancels its backup job on the host
    static final void run_aroundBody0(VolumeBackupKvmBackend$27 self, final SyncTaskChain chain) {
        final CancelVolumeBackupJobReply reply = new CancelVolumeBackupJobReply();
        // Two columns are selected, so index 0 of the tuple is the VM's UUID and index 1 is its
        // host UUID. Only a VM whose root volume is this volume matches.
        Tuple t = Q.New(VmInstanceVO.class).eq(VmInstanceAO_.rootVolumeUuid, self.msg.getVolumeUuid())
                .select(ResourceVO_.uuid, VmInstanceAO_.hostUuid)
                .findTuple();
        // The message is passed as the completion's parent AsyncBackup, with an empty parents
        // array. The completion calls chain.next, so this body does not call it.
        self.backend.cancelBackupJobOnKvmForVolume(t.get(0, String.class), t.get(1, String.class), new VolumeBackupKvmBackend$27$1(self, self.msg, new AsyncBackup[0], self.msg, reply, chain));
    }
}
