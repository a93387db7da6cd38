/*
 * Flow step that creates an empty qcow2 volume on a host through the shared-block agent for a
 * take-snapshot request, and deletes it again on rollback. run fills a CreateEmptyVolumeCmd from
 * the captured command and message and posts it to the host named in the message, with a $128$1
 * callback holding the FlowTrigger. rollback posts a DeleteBitsCmd for the same install path, and
 * $128$2 continues the rollback whatever the agent replies.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$128 implements Flow {
    String __name__ = "create new volume";
    final /* synthetic */ SharedBlockKvmBackend this$0;
    private final /* synthetic */ Completion val$completion;
    private final /* synthetic */ KVMAgentCommands.TakeSnapshotCmd val$cmd;
    private final /* synthetic */ TakeSnapshotOnHypervisorMsg val$msg;

    SharedBlockKvmBackend$128(SharedBlockKvmBackend outer, KVMAgentCommands.TakeSnapshotCmd takeSnapshotCmd, TakeSnapshotOnHypervisorMsg takeSnapshotOnHypervisorMsg, Completion completion) {
        this.this$0 = outer;
        this.val$cmd = takeSnapshotCmd;
        this.val$msg = takeSnapshotOnHypervisorMsg;
        this.val$completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.CreateEmptyVolumeCmd scmd = new SharedBlockKvmCommands.CreateEmptyVolumeCmd();
        scmd.installPath = this.val$cmd.getInstallPath();
        scmd.name = this.val$msg.getSnapshotName();
        // The new volume takes the size of the message's volume, so the two match.
        scmd.size = this.val$msg.getVolume().getSize();
        scmd.volumeUuid = this.val$cmd.getNewVolumeUuid();
        scmd.vgUuid = this.val$msg.getVolume().getPrimaryStorageUuid();
        scmd.volumeFormat = "qcow2";
        scmd.encryptedDek = this.val$cmd.getEncryptedDek();
        // For an online snapshot the new volume gets the current volume's install path as its
        // backing file; otherwise it is created with no backing file.
        if (this.val$cmd.isOnline()) {
            scmd.backingFile = this.val$cmd.getVolumeInstallPath();
        }
        // trigger is passed twice: in the backup slot and as the last argument of $128$1's
        // constructor.
        this.this$0.new Do(this.val$msg.getHostUuid()).go("/sharedblock/volume/createempty", scmd, new SharedBlockKvmBackend$128$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        SharedBlockKvmCommands.DeleteBitsCmd scmd = new SharedBlockKvmCommands.DeleteBitsCmd();
        scmd.vgUuid = this.val$msg.getVolume().getPrimaryStorageUuid();
        scmd.folder = false;
        // Deletes only the single path created by run (folder is false), in the same volume group;
        // val$completion fills the backup slot of $128$2.
        scmd.path = this.val$cmd.getInstallPath();
        this.this$0.new Do(this.val$msg.getHostUuid()).go("/sharedblock/bits/delete", scmd, new SharedBlockKvmBackend$128$2(this, this.val$completion, new AsyncBackup[0], trigger));
    }
}
