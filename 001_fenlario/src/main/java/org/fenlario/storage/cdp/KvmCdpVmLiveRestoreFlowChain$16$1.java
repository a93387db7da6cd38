/*
 * SQL batch that points reused volumes at the image recorded in each volume's CDP backup metadata,
 * and points the VM there too when the volume is its root. scripts() runs its body through the
 * exception-safe aspect. The body walks the context's reused volume UUIDs and looks up each one's
 * backup info in the shared map. It updates only when the derived image UUID is non-null and that
 * image still exists. The constructor stores the step, context and map, then runs Spring's
 * configurable-bean injection check with a join point built from the static part prepared in the
 * static initializer.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

class KvmCdpVmLiveRestoreFlowChain$16$1 extends SQLBatch {
    final KvmCdpVmLiveRestoreFlowChain$16 flow;

    /**
     * Shape of the initialization join point, built once per class so that each constructor call
     * only creates a join point instance.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        initStaticParts();
    }

    @ExceptionSafe
    @Override
    protected void scripts() {
        ExceptionSafeAspect aspect = ExceptionSafeAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new KvmCdpVmLiveRestoreFlowChain$16$1$AjcClosure1(args));
    }

    static final void scripts_aroundBody0(KvmCdpVmLiveRestoreFlowChain$16$1 self) {
        // A volume missing from the map gives null info, which is passed to the metadata lookup
        // unchanged.
        for (String volumeUuid : self.ctx.getExistingVolumesToReuse()) {
            CdpBackupInfo info = (CdpBackupInfo) self.volumeTargetMap.get(volumeUuid);

            String imageUuid = KvmCdpVmLiveRestoreFlowChain.getVolumeImageUuidFromMetadata(volumeUuid, info);
            // A missing image row skips the volume entirely, so neither the volume nor the VM is
            // pointed at an image that no longer exists.
            if (imageUuid != null && self.q(ImageVO.class).eq(ResourceVO_.uuid, imageUuid).isExists()) {
                self.sql(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).set(VolumeAO_.rootImageUuid, imageUuid).update();

                // equals is called on the context's root volume UUID, so that value must be
                // non-null whenever an image matches.
                if (self.ctx.getExistingRootVolumeUuid().equals(volumeUuid)) {
                    // the reused root volume also decides the VM's image
                    self.sql(VmInstanceVO.class).eq(ResourceVO_.uuid, self.flow.chain.msg.getVmInstanceUuid()).set(VmInstanceAO_.imageUuid, imageUuid).update();
                }
            }
        }
    }

    private final RevertVmLongJobContext ctx;
    /**
     * Maps volume UUID to CdpBackupInfo; it is a raw type, so values are cast when read.
     */
    private final Map volumeTargetMap;

    KvmCdpVmLiveRestoreFlowChain$16$1(KvmCdpVmLiveRestoreFlowChain$16 flow, RevertVmLongJobContext ctx, Map volumeTargetMap) {
        this.flow = flow;
        this.ctx = ctx;
        this.volumeTargetMap = volumeTargetMap;

        // let Spring inject dependencies into this @Configurable-aware instance
        Object[] args = new Object[3];
        args[0] = flow;
        args[1] = ctx;
        args[2] = volumeTargetMap;
        JoinPoint point = Factory.makeJP(initializationPart, this, this, args);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Describes the three-argument constructor so that the initialization join point matches it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$16$1.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$16$1",
                        "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$16:org.fenlario.storage.cdp.RevertVmLongJobContext:java.util.Map",
                        "arg0:arg1:arg2", ""), 1152);
    }
}
