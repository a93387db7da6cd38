/*
 * Runs as an SQLBatch over every UUID in the context's volume list. For each volume it reads the
 * install path, passes it through PathUtil.normalizePathWithoutQuery, and writes it back together
 * with status Ready. The constructor and the static initializer set up the join point used for
 * Spring's @Configurable dependency injection.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.path.PathUtil;

class KvmCdpVmLiveCreateFlowChain$8$1
extends SQLBatch {
    final KvmCdpVmLiveCreateFlowChain$8 flow;
    private final CreateVmLongJobContext context;
    /**
     * The join point for this constructor, filled once by ajc$preClinit when the class is
     * initialized.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        KvmCdpVmLiveCreateFlowChain$8$1.ajc$preClinit();
    }

    KvmCdpVmLiveCreateFlowChain$8$1(KvmCdpVmLiveCreateFlowChain$8 flow, CreateVmLongJobContext createVmLongJobContext) {
        this.flow = flow;
        this.context = createVmLongJobContext;
        // Spring @Configurable dependency injection woven after construction
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, flow, createVmLongJobContext);
        // Injection runs only when the class is not annotated as Configurable and the
        // dependency-injection aspect accepts the join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // Each volume costs one select and one update, and an empty list makes the batch do
        // nothing.
        for (String volumeUuid : this.context.getAllVolumeUuids()) {
            // findValue returns only the installPath column, not the whole volume row.
            String installPath = (String)this.q(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).select(VolumeAO_.installPath).findValue();
            // Path and status change in the same update, so the Migrating status set earlier in
            // the chain is replaced by Ready.
            this.sql(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).set(VolumeAO_.installPath, PathUtil.normalizePathWithoutQuery(installPath)).set(VolumeAO_.status, VolumeStatus.Ready).update();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("KvmCdpVmLiveCreateFlowChain.java", KvmCdpVmLiveCreateFlowChain$8$1.class);
        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.storage.cdp.KvmCdpVmLiveCreateFlowChain$8$1", "org.fenlario.storage.cdp.KvmCdpVmLiveCreateFlowChain$8:org.fenlario.storage.cdp.CreateVmLongJobContext", "arg0:arg1", ""), 532);
    }
}
