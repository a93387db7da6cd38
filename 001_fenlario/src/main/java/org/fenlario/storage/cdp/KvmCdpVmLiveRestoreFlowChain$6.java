/*
 * A restore workflow step that instantiates the restored VM's volumes on the destination host, one
 * at a time. run walks ctx's created volumes with While. Each volume passes through
 * AsyncSafeAspect via instantiateVolume into lambda$0_aroundBody0, which sends an
 * InstantiateVolumeMsg and hands the reply to $6$1 together with the completion and ctx. $6$2
 * receives the flow trigger for the end of the loop. On rollback, every volume in ctx's
 * initialized list is deleted from its primary storage.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.header.volume.VolumeType;

class KvmCdpVmLiveRestoreFlowChain$6 implements Flow {
    final String __name__;
    final KvmCdpVmLiveRestoreFlowChain chain;
    private final RevertVmLongJobContext ctx;
    private final HostInventory dstHostInventory;
    /**
     * Describes the method-execution join point for the per-volume step. It is built once in the
     * static initializer, and every call to instantiateVolume reuses it.
     */
    private static JoinPoint.StaticPart instantiateVolumeStaticPart;

    static {
        initStaticParts();
    }

    KvmCdpVmLiveRestoreFlowChain$6(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, HostInventory dstHostInventory) {
        this.chain = chain;
        this.ctx = ctx;
        this.dstHostInventory = dstHostInventory;
        // The flow name carries the VM uuid from the chain's request message.
        this.__name__ = "instantiate-volume-for-recover-vm-" + chain.msg.getVmInstanceUuid();
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped when ctx lists no volumes to create.
        return ctx.getVolumesToCreate().isEmpty();
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Volumes are handled one at a time by While's each. The final callback $6$2 receives the
        // trigger twice: once as its AsyncBackup and once as the trigger to resume.
        new While<>(ctx.getCreatedVolumes())
                .each((volumeInventory, completion) -> instantiateVolume(ctx, dstHostInventory, volumeInventory, completion))
                .run(new KvmCdpVmLiveRestoreFlowChain$6$2(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Builds one delete message per initialized volume. Each message is addressed by its
        // primary storage uuid to the storage.primary service that owns it.
        List<DeleteVolumeOnPrimaryStorageMsg> dmsgs = ctx.getInitializedVolumes().stream().map(v -> {
            DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
            dmsg.setUuid(v.getPrimaryStorageUuid());
            dmsg.setVolume(v);
            chain.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", v.getPrimaryStorageUuid());
            return dmsg;
        }).collect(Collectors.toList());

        // With no initialized volumes, nothing is sent. The rollback is still passed on below.
        if (!dmsgs.isEmpty()) {
            chain.bus.send(dmsgs);
        }

        // The deletes are sent without a callback, so the rollback continues without waiting for
        // their replies.
        trigger.rollback();
    }

    // runs the per-volume step through AsyncSafeAspect
    private void instantiateVolume(RevertVmLongJobContext ctx, HostInventory dstHostInventory, VolumeInventory volumeInventory, WhileCompletion completion) {
        // Packs the four arguments into a join point and a closure and hands both to
        // AsyncSafeAspect's around advice. Proceeding through the closure runs
        // lambda$0_aroundBody0.
        JoinPoint point = Factory.makeJP(instantiateVolumeStaticPart, this, this, new Object[]{ctx, dstHostInventory, volumeInventory, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new KvmCdpVmLiveRestoreFlowChain$6$AjcClosure1(new Object[]{this, ctx, dstHostInventory, volumeInventory, completion, point}),
                point);
    }

    static final void lambda$0_aroundBody0(KvmCdpVmLiveRestoreFlowChain$6 self, RevertVmLongJobContext ctx, HostInventory dstHostInventory, VolumeInventory volumeInventory, final WhileCompletion completion, JoinPoint point) {
        // A volume whose uuid is already in ctx's initialized list counts as done and no message
        // is sent, so a restarted job passes over finished work.
        if (ctx.getInitializedVolumes().stream().anyMatch(v -> v.getUuid().equals(volumeInventory.getUuid()))) {
            completion.done();
            return;
        }

        org.fenlario.storage.volume.VolumeUtils.SetVolumeProvisioningStrategy(volumeInventory.getUuid(), VolumeProvisioningStrategy.ThickProvisioning);

        InstantiateVolumeMsg imsg = new InstantiateVolumeMsg();
        // Flags that primary storage is already allocated. The branch below supplies which storage
        // and install URL to use.
        imsg.setPrimaryStorageAllocated(true);
        // Root volumes take the root-volume primary storage from the request and ctx's root
        // allocated URL. Every other type takes the data-volume pair. For example, a volume of
        // type Root gets getPrimaryStorageUuidForRootVolume.
        if (volumeInventory.getType().equals(VolumeType.Root.toString())) {
            imsg.setPrimaryStorageUuid(self.chain.msg.getPrimaryStorageUuidForRootVolume());
            imsg.setAllocatedInstallUrl(ctx.getRootVolumeAllocatedUrl());
        } else {
            imsg.setPrimaryStorageUuid(self.chain.msg.getPrimaryStorageUuidForDataVolume());
            imsg.setAllocatedInstallUrl(ctx.getDataVolumeAllocatedUrl());
        }
        imsg.setVolumeUuid(volumeInventory.getUuid());
        imsg.setHostUuid(dstHostInventory.getUuid());
        // Routes the message to the volume service instance chosen by this volume's uuid.
        self.chain.bus.makeTargetServiceIdByResourceUuid(imsg, "volume", imsg.getVolumeUuid());
        // The While completion is not signalled here. It goes to $6$1 along with ctx to act on the
        // reply.
        self.chain.bus.send(imsg, new KvmCdpVmLiveRestoreFlowChain$6$1(self, completion, new AsyncBackup[0], completion, ctx));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$6.class);
        // The registered signature names the lambda with its parameter types and names. These
        // match the four values instantiateVolume passes at runtime.
        instantiateVolumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$6",
                        "org.fenlario.storage.cdp.RevertVmLongJobContext:org.fenlario.header.host.HostInventory:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:volumeInventory:whileCompletion", "", "void"), 594);
    }

}
