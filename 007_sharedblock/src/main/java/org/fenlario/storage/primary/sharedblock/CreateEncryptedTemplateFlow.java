/*
 * Optional flow step that makes a template from the snapshot in a workspace path on a chosen host.
 * It runs when the message asks for encryption and the snapshot is not yet encrypted. The path is
 * recorded on the shared outer object before the asynchronous call, so that rollback can delete
 * it. The success completion then replaces the snapshot install path and format, which
 * CommitSnapshotFlow reads.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class CreateEncryptedTemplateFlow implements Flow {
    final SharedBlockImageStoreKvmBackend$5 outer;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    String __name__ = "create-encrypted-template-from-snapshot";

    CreateEncryptedTemplateFlow(SharedBlockImageStoreKvmBackend$5 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // getEncrypted values of null and false both skip the step; only Boolean.TRUE runs it.
        return !Boolean.TRUE.equals(msg.getEncrypted());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A snapshot that is already encrypted passes through, and encryptedTemplateInstallPath is
        // not set here.
        if (Boolean.TRUE.equals(outer.snapshot.getEncrypted())) {
            trigger.next();
            return;
        }

        List<HostInventory> hosts = outer.this$0.primaryStorageFactory.getConnectedHostsForOperation(outer.this$0.getSelfInventory());
        // The first connected host is the default; get(0) throws if the list of connected hosts is
        // empty.
        String hostUuid = hosts.get(0).getUuid();
        VolumeVO volumeVO = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).find();
        // prefer the host of the vm the volume is attached to
        if (volumeVO.isAttached() && volumeVO.getVmInstanceUuid() != null) {
            VmInstanceVO vmInstanceVO = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, volumeVO.getVmInstanceUuid()).find();
            // An attached VM with no host uuid keeps the first-host default.
            if (vmInstanceVO.getHostUuid() != null) {
                hostUuid = vmInstanceVO.getHostUuid();
            }
        }

        // The path is set before the asynchronous call so that rollback can find the workspace
        // path even when the call fails.
        outer.encryptedTemplateInstallPath = outer.this$0.makeTemplateFromVolumeInWorkspacePath(msg.getImageUuid());
        SharedBlockImageStoreKvmBackend.access$5(outer.this$0, hostUuid, outer.snapshot.getUuid(), outer.volumeSnapshotInstallPath,
                msg.getImageUuid(), outer.encryptedTemplateInstallPath,
                new CreateEncryptedTemplateFlowCompletion(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (outer.encryptedTemplateInstallPath == null) {
            trigger.rollback();
            return;
        }

        outer.this$0.deleteBits(outer.encryptedTemplateInstallPath,
                new CreateEncryptedTemplateFlowRollbackCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
