/*
 * A restore step that fills ctx's install-path update set and resizes reused volumes to the size
 * recorded in the backup. If the request does not reuse existing volumes, the initialized volumes
 * are recorded and the flow moves on at once. Otherwise, the target map's volumes are added to the
 * reuse set, with the root volume swapped for the existing one and those queued for creation left
 * out. Each reused volume passes through AsyncSafeAspect into lambda$0_aroundBody0, which sends a
 * ResizeVolumeMsg only when sizes differ. $7$1 records each resize, and $7$2 resumes or fails the
 * flow.
 */
package org.fenlario.storage.cdp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.ResizeVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.storage.volume.VolumeUtils;

class KvmCdpVmLiveRestoreFlowChain$7 extends NoRollbackFlow {
    final String __name__;
    final KvmCdpVmLiveRestoreFlowChain chain;
    private final RevertVmLongJobContext ctx;
    /**
     * Its keys are added to the install-path set. The size lookup indexes it with ctx's mapping of
     * a volume uuid and casts the value to CdpBackupInfo.
     */
    private final Map volumeTargetMap;
    private static JoinPoint.StaticPart resizeVolumeStaticPart;

    static {
        initStaticParts();
    }

    KvmCdpVmLiveRestoreFlowChain$7(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, Map volumeTargetMap) {
        this.chain = chain;
        this.ctx = ctx;
        this.volumeTargetMap = volumeTargetMap;
        this.__name__ = "check-volume-resize-for-recovering-vm-" + chain.msg.getVmInstanceUuid();
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped whenever ctx's install-path set is non-empty. Because run fills that
        // set, a later pass over the same ctx after entries were added does not repeat it.
        return !ctx.getVolumeUuidsToUpdateInstallPath().isEmpty();
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {

        // Without reuse of existing volumes, every initialized volume needs its install path
        // updated, and no resize happens.
        if (!chain.msg.isUseExistingVolume()) {
            ctx.getVolumeUuidsToUpdateInstallPath().addAll(ctx.getInitializedVolumes().stream()
                    .map(VolumeInventory::getUuid)
                    .collect(Collectors.toSet())
            );
            trigger.next();
            return;
        }

        ctx.getVolumeUuidsToUpdateInstallPath().addAll(volumeTargetMap.keySet());
        // When the existing root volume differs from the remote one, the remote root uuid is
        // swapped for the existing one. For example, keys {R, D} with existing root E become {E,
        // D}.
        if (!ctx.getExistingRootVolumeUuid().equals(ctx.getRemoteRootVolumeUuid())) {
            ctx.getVolumeUuidsToUpdateInstallPath().remove(ctx.getRemoteRootVolumeUuid());
            ctx.getVolumeUuidsToUpdateInstallPath().add(ctx.getExistingRootVolumeUuid());
        }

        // Copies the update set so that removing uuids queued for creation leaves that set
        // untouched. For example, {E, D, N} with N queued gives {E, D}.
        Set<String> existingVolumeUuids = new HashSet<>(ctx.getVolumeUuidsToUpdateInstallPath());
        existingVolumeUuids.removeAll(ctx.getVolumesToCreate().keySet());
        // exclude volumes been created and initialized
        ctx.getExistingVolumesToReuse().addAll(existingVolumeUuids);

        // Reused volumes are checked one at a time. The final callback $7$2 receives the trigger
        // as both its backup and the trigger to resume.
        new While<>(ctx.getExistingVolumesToReuse())
                .each((volumeUuid, compl) -> resizeVolume(ctx, volumeTargetMap, volumeUuid, compl))
                .run(new KvmCdpVmLiveRestoreFlowChain$7$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the per-volume step through AsyncSafeAspect
    private void resizeVolume(RevertVmLongJobContext ctx, Map volumeTargetMap, String volumeUuid, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(resizeVolumeStaticPart, this, this, new Object[]{ctx, volumeTargetMap, volumeUuid, compl});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new KvmCdpVmLiveRestoreFlowChain$7$AjcClosure1(new Object[]{this, ctx, volumeTargetMap, volumeUuid, compl, point}),
                point);
    }

    static final void lambda$0_aroundBody0(KvmCdpVmLiveRestoreFlowChain$7 self, RevertVmLongJobContext ctx, Map volumeTargetMap, String volumeUuid, final WhileCompletion compl, JoinPoint point) {
        // A volume that $7$1 already recorded as resized counts as done, so a resumed loop does
        // not resize it again.
        if (ctx.getResizedVolumes().contains(volumeUuid)) {
            compl.done();
            return;
        }

        // The volume is set to thick provisioning before any size check, even when no resize
        // follows.
        VolumeUtils.SetVolumeProvisioningStrategy(volumeUuid, VolumeProvisioningStrategy.ThickProvisioning);

        long oldVolumeSize = KvmCdpVmLiveRestoreFlowChain.findVolumeSize(volumeUuid, ctx.getExistingVolumes());
        // A current size of zero or below adds an error and calls allDone, rather than resizing
        // from that size.
        if (oldVolumeSize <= 0) {
            compl.addError(Platform.operr("unexpected volume[uuid: %s] size: %d", volumeUuid, oldVolumeSize));
            compl.allDone();
            return;
        }

        // The target size comes from the backup info mapped to this volume. Equal sizes, for
        // example 10 GiB now and 10 GiB after restore, need no message.
        long newVolumeSize = ((CdpBackupInfo) volumeTargetMap.get(ctx.getVolumeMappingDict().get(volumeUuid))).getSize();
        if (oldVolumeSize == newVolumeSize) {
            compl.done();
            return;
        }

        KvmCdpVmLiveRestoreFlowChain.logger.info(String.format("volume[uuid: %s] size will be changed: now %d: after recover: %d"
                , volumeUuid, oldVolumeSize, newVolumeSize));
        ResizeVolumeMsg rmsg = new ResizeVolumeMsg();
        rmsg.setTakeSnapshot(Boolean.FALSE);
        rmsg.setSize(newVolumeSize);
        rmsg.setVolumeUuid(volumeUuid);
        // Force is set only when shrinking; for example, 20 GiB to 10 GiB sends force true, while
        // growing sends false. No snapshot is requested.
        rmsg.setForce(newVolumeSize < oldVolumeSize);
        // Routed by the volume's uuid to the service id given here.
        self.chain.bus.makeTargetServiceIdByResourceUuid(rmsg, "mevoco", volumeUuid);

        // The loop advances only from $7$1, which receives the completion and the volume uuid for
        // this reply.
        self.chain.bus.send(rmsg, new KvmCdpVmLiveRestoreFlowChain$7$1(self, compl, new AsyncBackup[0], ctx, volumeUuid, compl));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$7.class);
        // The join point signature names the lambda with its parameter types and names, matching
        // the four values that resizeVolume passes.
        resizeVolumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$7",
                        "org.fenlario.storage.cdp.RevertVmLongJobContext:java.util.Map:java.lang.String:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:volumeUuid:compl", "", "void"), 702);
    }

}
