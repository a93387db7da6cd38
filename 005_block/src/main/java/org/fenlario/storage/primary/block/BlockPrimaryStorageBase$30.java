/*
 * A flow step that, after a volume is reverted from a snapshot, asks the host of each VM the
 * volume is attached to to rescan the volume's LUN. run walks the attached VM uuids with a While
 * loop. Each iteration builds a JoinPoint and a closure, so AsyncSafeAspect wraps the body in
 * lambda$0_aroundBody0. That body finds the VM, picks a host and calls the KVM command dispatcher.
 * Each rescan reports to a $30$1 completion, and the end of the loop goes to $30$2, which advances
 * or fails the flow trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class BlockPrimaryStorageBase$30 extends NoRollbackFlow {
    final BlockPrimaryStorageBase this$0;
    private final RevertVolumeFromSnapshotOnPrimaryStorageMsg val$msg;
    String __name__ = "rescan lun after revert snapshot";
    /**
     * Filled once by the static initializer before any instance runs; every iteration's JoinPoint
     * reuses this static part describing lambda$0.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    BlockPrimaryStorageBase$30(BlockPrimaryStorageBase blockPrimaryStorageBase, RevertVolumeFromSnapshotOnPrimaryStorageMsg revertVolumeFromSnapshotOnPrimaryStorageMsg) {
        this.this$0 = blockPrimaryStorageBase;
        this.val$msg = revertVolumeFromSnapshotOnPrimaryStorageMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        List<String> vmUuidList = this.val$msg.getVolume().getAttachedVmUuids();
        // The message is held in a local so the iteration lambda captures it directly; it is then
        // passed to the closure as an argument.
        RevertVolumeFromSnapshotOnPrimaryStorageMsg revertVolumeFromSnapshotOnPrimaryStorageMsg = this.val$msg;
        // The loop-end handler $30$2 receives the flow trigger and an empty backups array; it
        // decides the step's outcome from the errors the iterations add.
        new While(vmUuidList).each((vmUuid, completion) -> {
            // A fresh JoinPoint per VM carries the message, the uuid and the loop completion as
            // its arguments, with this flow as both this and target.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, new Object[]{revertVolumeFromSnapshotOnPrimaryStorageMsg, vmUuid, completion});
            // The closure array repeats those arguments and appends the JoinPoint as the fifth
            // element, which AjcClosure1 reads back by index.
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$30$AjcClosure1(new Object[]{this, revertVolumeFromSnapshotOnPrimaryStorageMsg, vmUuid, completion, makeJP}), makeJP);
        }).run(new BlockPrimaryStorageBase$30$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * Per-VM body. Each path hands the loop completion on, either directly when no host is known
     * or through the $30$1 callback given to rescanLun.
     */
    static final void lambda$0_aroundBody0(BlockPrimaryStorageBase$30 self, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, String vmUuid, WhileCompletion completion, JoinPoint thisJoinPoint) {
        // Loads the VM row whose uuid equals vmUuid.
        VmInstanceVO vm = (VmInstanceVO) Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).find();
        // fall back to the last host when the VM is not running
        String hostUuid = vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid();
        // A VM whose current and last host are both null is skipped. The item is completed without
        // an error and no rescan is sent for it.
        if (hostUuid == null) {
            completion.done();
            return;
        }
        // A new dispatcher is created for each call. It rescans the volume's install path on the
        // chosen host, and the result arrives in a $30$1 that wraps the loop completion.
        new BlockPrimaryStorageKvmCommandDispatcher().rescanLun(hostUuid, msg.getVolume().getInstallPath(), new BlockPrimaryStorageBase$30$1(self, completion, new AsyncBackup[0], completion));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BlockPrimaryStorageBase.java", BlockPrimaryStorageBase$30.class);
        // Records the method-execution signature of lambda$0, with its three parameter types and
        // names, for the per-iteration join points to reference.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$30", "org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:vmUuid:whileCompletion", "", "void"), 1512);
    }
}
