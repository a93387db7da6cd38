/*
 * Flow step that, for thin-provisioned storage, sends an extend-logical-volume command to the
 * destination host for each listed volume that has a measured required size. run gives the volume
 * list to a While loop, and each loop step calls extendTargetVolume. extendTargetVolume packs its
 * arguments into a join point for AsyncSafeAspect's around advice, which reaches
 * lambda$0_aroundBody0 through SharedBlockKvmBackend$101$AjcClosure1. That body either finishes
 * the loop item at once or sends the command and leaves the item to SharedBlockKvmBackend$101$1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$101 extends NoRollbackFlow {
    String __name__ = "extend-migrate-target-if-need";
    final SharedBlockKvmBackend backend;
    
    private final boolean isThinProvisioning;
    private final List sharedBlockVolumes;
    /**
     * Required sizes keyed by volume uuid, with values read back as Long; a volume that has no
     * entry is skipped, not extended.
     */
    private final Map measuredNewVolumeRequiredSizes;
    private final String dstHostUuid;
    /**
     * Static join-point part, set once by ajc$preClinit and shared by every extendTargetVolume
     * call.
     */
    private static JoinPoint$StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    SharedBlockKvmBackend$101(SharedBlockKvmBackend backend, boolean isThinProvisioning, List sharedBlockVolumes, Map measuredNewVolumeRequiredSizes, String dstHostUuid) {
        this.backend = backend;
        this.isThinProvisioning = isThinProvisioning;
        this.sharedBlockVolumes = sharedBlockVolumes;
        this.measuredNewVolumeRequiredSizes = measuredNewVolumeRequiredSizes;
        this.dstHostUuid = dstHostUuid;
        super();
    }


    /**
     * Returns true for thick provisioning, so the extension applies only to thin-provisioned
     * volumes.
     */
    public boolean skip(Map data) {
                return !isThinProvisioning;
            
    }

    /**
     * The loop's final outcome goes to SharedBlockKvmBackend$101$2; the trigger is passed twice,
     * once as that completion's backup and once as the trigger it holds.
     */
    public void run(FlowTrigger trigger, Map data) {
        // extends the volumes on the destination host, at most 5 at a time
        new While(sharedBlockVolumes).step((volume, completion) ->
                extendTargetVolume(measuredNewVolumeRequiredSizes, dstHostUuid, (VolumeInventory) volume, completion), 5
        ).run(new SharedBlockKvmBackend$101$2(this, trigger, new AsyncBackup[0], trigger));
    }

    private void extendTargetVolume(Map measuredSizes, String hostUuid, VolumeInventory volumeInventory, WhileCompletion whileCompletion) {
        // Bundles the four arguments with the static part, so the advice can see the call it
        // wraps.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{measuredSizes, hostUuid, volumeInventory, whileCompletion});
        // The closure array holds this, the four arguments and the join point, in that order; the
        // body runs only if the advice proceeds through the closure.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$101$AjcClosure1(new Object[]{this, measuredSizes, hostUuid, volumeInventory, whileCompletion, point}), point);
    }

    /**
     * Handles one volume per loop item; without the early return, a skipped volume would both
     * finish its item and still send a command.
     */
    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$101 self, Map measuredSizes, String hostUuid, VolumeInventory volumeInventory, WhileCompletion whileCompletion, JoinPoint point) {
                    // Example: with sizes {a: 10} and volumes a and b, a command is sent for a,
                    // and b's item is finished here with done().
                    if (!measuredSizes.containsKey(volumeInventory.getUuid())) {
                        SharedBlockKvmBackend.logger.debug(String.format("skip extend dst volume %s", volumeInventory.getInstallPath()));
                        whileCompletion.done();
                        return;
                    }

                    SharedBlockKvmCommands.ExtendLogicalVolumeCmd cmd = new SharedBlockKvmCommands.ExtendLogicalVolumeCmd();
                    cmd.requiredSize = (Long)measuredSizes.get(volumeInventory.getUuid());
                    cmd.volumeUuid = volumeInventory.getUuid();
                    cmd.destPath = volumeInventory.getInstallPath();
                    // The volume's primary storage uuid is sent as the volume group uuid.
                    cmd.vgUuid = volumeInventory.getPrimaryStorageUuid();
                    // Targets the destination host, not the volume's current one; the item is
                    // finished only through the whileCompletion handed to
                    // SharedBlockKvmBackend$101$1.
                    self.backend.new Do(hostUuid)
                            .go("/sharedblock/logicalvolume/extend", cmd,
                                    new SharedBlockKvmBackend$101$1(self, whileCompletion, new AsyncBackup[0], whileCompletion));
                }

    
    private static void ajc$preClinit() {
        // Runs from the static initializer, so ajc$tjp_0 is set before the first
        // extendTargetVolume call.
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$101.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",  factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$101", "java.util.Map:java.lang.String:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion", "arg0:arg1:volumeInventory:whileCompletion", "", "void"), 4395);
    }
}
