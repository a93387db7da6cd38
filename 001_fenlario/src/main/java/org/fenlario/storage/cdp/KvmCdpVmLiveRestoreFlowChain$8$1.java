/*
 * Runs, in one SQL batch, the database side of a live restore. Each volume listed for an
 * install-path update gets the request's vm as owner and an "?r=<nbd target>" suffix on its path.
 * Volumes are then detached from the vm in one of two ways, depending on isUseExistingVolume.
 * Volume lists, uuid mappings and device ids come from the shared RevertVmLongJobContext, and the
 * request is read through flow.chain.msg. The batch returns null on success, or an ErrorCode when
 * a stored install path does not parse as a URI.
 */
package org.fenlario.storage.cdp;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

class KvmCdpVmLiveRestoreFlowChain$8$1 extends SQLBatchWithReturn<ErrorCode> {
    final KvmCdpVmLiveRestoreFlowChain$8 flow;
    private final RevertVmLongJobContext ctx;
    /**
     * Raw map keyed by mapped volume uuids, which are values of getVolumeMappingDict; its values
     * are cast to CdpBackupInfo when the nbd target is read.
     */
    private final Map volumeTargetMap;
    /**
     * Static description of this class's construction, set once by preClinit and read on every
     * constructor call.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        preClinit();
    }

    KvmCdpVmLiveRestoreFlowChain$8$1(KvmCdpVmLiveRestoreFlowChain$8 flow, RevertVmLongJobContext ctx, Map volumeTargetMap) {
        super();
        this.flow = flow;
        this.ctx = ctx;
        this.volumeTargetMap = volumeTargetMap;
        // Pairs the static part with the three constructor arguments so the dependency-injection
        // condition below can inspect this construction.
        JoinPoint point = Factory.makeJP(initializationPart, this, this, new Object[]{flow, ctx, volumeTargetMap});
        // let Spring configure this instance after construction
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected ErrorCode scripts() {
        for (String volumeUuid : ctx.getVolumeUuidsToUpdateInstallPath()) {
            String installPath = q(VolumeVO.class)
                    .eq(ResourceVO_.uuid, volumeUuid)
                    .select(VolumeAO_.installPath)
                    .findValue();
            URI uri;
            String addedQuery = installPath.replaceFirst("^([a-zA-Z]+:)(?!/{2})", "$1//");
            try {
                uri = new URI(addedQuery);
            } catch (URISyntaxException e) {
                // Stops the whole batch at the first unparseable path and returns the error as the
                // batch result instead of throwing.
                return Platform.operr("volume[uuid: %s] has unexpected path: %s", volumeUuid, installPath);
            }

            // Without this check a path already ending in "?r=x" would get a second "?r=" suffix;
            // skipped volumes also keep their current vmInstanceUuid.
            if (uri.getQuery() != null) {
                // install path already carries a query, leave it as it is
                continue;
            }

            // The suffix is added to the original path, not the rewritten one, so "abc:pool/img"
            // with target "t1" is stored as "abc:pool/img?r=t1"; the target is found by mapping
            // volumeUuid through getVolumeMappingDict and looking that result up in
            // volumeTargetMap.
            sql(VolumeVO.class)
                    .eq(ResourceVO_.uuid, volumeUuid)
                    .set(VolumeAO_.vmInstanceUuid, flow.chain.msg.getVmInstanceUuid())
                    .set(VolumeAO_.installPath, String.format("%s?r=%s", installPath,
                            ((CdpBackupInfo)volumeTargetMap.get(ctx.getVolumeMappingDict().get(volumeUuid))).getNbdTarget()))
                    .update();
        }
        // With existing volumes, only the volumes marked for deletion are detached; otherwise the
        // vm's root volume becomes the mapped remote root volume and each volume in
        // getVolumesToDetach is detached.
        if (flow.chain.msg.isUseExistingVolume()) {
            // detach the volumes to delete from the vm
            if (!ctx.getVolumesToDelete().isEmpty()) {
                // Runs before the update that nulls deviceId; KvmCdpVmLiveRestoreFlowChain$8$3
                // later writes each getDeviceIdDict entry back into deviceId.
                KvmCdpVmLiveRestoreFlowChain.fillDeviceIds(ctx.getVolumesToDelete(), ctx.getDeviceIdDict());
                sql(VolumeVO.class)
                        .in(ResourceVO_.uuid, ctx.getVolumesToDelete())
                        .set(VolumeAO_.vmInstanceUuid, null)
                        .set(VolumeAO_.deviceId, null)
                        .set(VolumeAO_.lastVmInstanceUuid, flow.chain.msg.getVmInstanceUuid())
                        .set(VolumeAO_.lastDetachDate, Timestamp.valueOf(LocalDateTime.now()))
                        .update();
            }
        } else {
            // update root volume uuid on vm
            sql(VmInstanceVO.class)
                    .eq(ResourceVO_.uuid, flow.chain.msg.getVmInstanceUuid())
                    .set(VmInstanceAO_.rootVolumeUuid, ctx.getVolumeMappingDict().get(ctx.getRemoteRootVolumeUuid()))
                    .update();
            // detach the volumes currently attached to the vm
            KvmCdpVmLiveRestoreFlowChain.fillDeviceIds(ctx.getVolumesToDetach(), ctx.getDeviceIdDict());
            // Here fillDeviceIds runs even for an empty list, but the detach update itself is
            // skipped when nothing is listed.
            if (!ctx.getVolumesToDetach().isEmpty()) {
                sql(VolumeVO.class)
                        .in(ResourceVO_.uuid, ctx.getVolumesToDetach())
                        .set(VolumeAO_.vmInstanceUuid, null)
                        .set(VolumeAO_.deviceId, null)
                        .set(VolumeAO_.lastVmInstanceUuid, flow.chain.msg.getVmInstanceUuid())
                        .set(VolumeAO_.lastDetachDate, Timestamp.valueOf(LocalDateTime.now()))
                        .update();
            }
        }

        // A null ErrorCode is this batch's success result.
        return null;
    }

    /**
     * Called once from the static block, and it must finish before any constructor runs because
     * the constructor reads initializationPart.
     */
    private static void preClinit() {
        Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$8$1.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$8$1",
                "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$8:org.fenlario.storage.cdp.RevertVmLongJobContext:java.util.Map",
                "arg0:arg1:arg2", ""), 766);
    }
}
