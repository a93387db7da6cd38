/*
 * Undoes, in one SQL batch, the database changes made by KvmCdpVmLiveRestoreFlowChain$8$1. Install
 * paths are rewritten through PathUtil.normalizePathWithoutQuery, saved device ids are written
 * back, vm resource metadata is refreshed from the context's device infos, and volume ownership is
 * restored. It uses the same RevertVmLongJobContext and reads the request through flow.chain.msg,
 * so the isUseExistingVolume branch it takes matches the one the forward batch took.
 */
package org.fenlario.storage.cdp;

import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.path.PathUtil;

class KvmCdpVmLiveRestoreFlowChain$8$3 extends SQLBatch {
    final KvmCdpVmLiveRestoreFlowChain$8 flow;
    private final RevertVmLongJobContext ctx;
    private static JoinPoint.StaticPart initializationPart;

    static {
        preClinit();
    }

    KvmCdpVmLiveRestoreFlowChain$8$3(KvmCdpVmLiveRestoreFlowChain$8 flow, RevertVmLongJobContext ctx) {
        super();
        this.flow = flow;
        this.ctx = ctx;
        JoinPoint point = Factory.makeJP(initializationPart, this, this, flow, ctx);
        // let Spring configure this instance after construction
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // Covers the same volumes as the forward batch, including any it skipped because their
        // path already carried a query.
        for (String volumeUuid : ctx.getVolumeUuidsToUpdateInstallPath()) {
            String installPath = q(VolumeVO.class)
                    .eq(ResourceVO_.uuid, volumeUuid)
                    .select(VolumeAO_.installPath)
                    .findValue();
            sql(VolumeVO.class)
                    .eq(ResourceVO_.uuid, volumeUuid)
                    .set(VolumeAO_.installPath, PathUtil.normalizePathWithoutQuery(installPath))
                    .update();
        }
        // Each key is a volume uuid and each value the device id recorded before detach; this is
        // the only step here that sets deviceId, since the reattach updates below leave it alone.
        for (Map.Entry e : ctx.getDeviceIdDict().entrySet()) {
            sql(VolumeVO.class).eq(ResourceVO_.uuid, e.getKey()).set(VolumeAO_.deviceId, e.getValue()).update();
        }
        // CollectionUtils.isEmpty counts a null list as empty, so the metadata refresh is skipped
        // when no device infos were collected.
        if (!CollectionUtils.isEmpty(ctx.getVolumesDeviceInfos())) {
            ctx.getVolumesDeviceInfos().forEach(vdi -> {
                flow.chain.vidm.createOrUpdateVmResourceMetadata(vdi, flow.chain.msg.getVmInstanceUuid());
            });
        }
        // The early return skips the root-volume and initialized-volume steps, which apply only
        // when existing volumes were not used.
        if (flow.chain.msg.isUseExistingVolume()) {
            // reattach the volumes that were marked for deletion
            if (!ctx.getVolumesToDelete().isEmpty()) {
                sql(VolumeVO.class)
                        .in(ResourceVO_.uuid, ctx.getVolumesToDelete())
                        .set(VolumeAO_.vmInstanceUuid, flow.chain.msg.getVmInstanceUuid())
                        .update();
            }
            return;
        }
        // restore root volume uuid on vm
        sql(VmInstanceVO.class)
                .eq(ResourceVO_.uuid, flow.chain.msg.getVmInstanceUuid())
                .set(VmInstanceAO_.rootVolumeUuid, ctx.getExistingRootVolumeUuid())
                .update();
        // reattach the detached volumes except the existing root volume
        if (!ctx.getVolumesToDetach().isEmpty()) {
            // The notEq keeps the existing root volume out of this reattach;
            // KvmCdpVmLiveRestoreFlowChain$8$4$1 reattaches it separately, also clearing the
            // lastVmInstanceUuid set at detach.
            sql(VolumeVO.class)
                    .in(ResourceVO_.uuid, ctx.getVolumesToDetach())
                    .notEq(ResourceVO_.uuid, ctx.getExistingRootVolumeUuid())
                    .set(VolumeAO_.vmInstanceUuid, flow.chain.msg.getVmInstanceUuid())
                    .set(VolumeAO_.lastVmInstanceUuid, null)
                    .update();
        }
        // release the initialized volumes from the vm
        sql(VolumeVO.class)
                .in(ResourceVO_.uuid, ctx.getInitializedVolumes().stream().map(VolumeInventory::getUuid).collect(Collectors.toSet()))
                .set(VolumeAO_.vmInstanceUuid, null)
                .update();
    }

    /**
     * Called once from the static block, before any instance is built.
     */
    private static void preClinit() {
        Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$8$3.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$8$3",
                "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$8:org.fenlario.storage.cdp.RevertVmLongJobContext",
                "arg0:arg1", ""), 875);
    }
}
