/*
 * Reattaches the vm's existing root volume in a single SQL batch: the volume's owner becomes the
 * request's vm and its lastVmInstanceUuid is cleared. KvmCdpVmLiveRestoreFlowChain$8$4.runBody
 * builds and executes it just before the flow rollback continues, and it reaches the request
 * through callback.flow.chain.msg.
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
import org.fenlario.header.volume.VolumeVO;

class KvmCdpVmLiveRestoreFlowChain$8$4$1 extends SQLBatch {
    /**
     * Enclosing callback; its flow field leads to the chain and the request message.
     */
    final KvmCdpVmLiveRestoreFlowChain$8$4 callback;
    private final RevertVmLongJobContext ctx;
    private static JoinPoint.StaticPart initializationPart;

    static {
        preClinit();
    }

    KvmCdpVmLiveRestoreFlowChain$8$4$1(KvmCdpVmLiveRestoreFlowChain$8$4 callback, RevertVmLongJobContext ctx) {
        super();
        this.callback = callback;
        this.ctx = ctx;
        // Pairs the static part with the callback and context arguments for the
        // dependency-injection condition that follows.
        JoinPoint point = Factory.makeJP(initializationPart, this, this, callback, ctx);
        // let Spring configure this instance after construction
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * This is the volume that KvmCdpVmLiveRestoreFlowChain$8$3 leaves out with notEq when it
     * reattaches the detached volumes.
     */
    @Override
    protected void scripts() {
        // reattach the existing root volume to the vm
        sql(VolumeVO.class)
                .eq(ResourceVO_.uuid, ctx.getExistingRootVolumeUuid())
                .set(VolumeAO_.vmInstanceUuid, callback.flow.chain.msg.getVmInstanceUuid())
                .set(VolumeAO_.lastVmInstanceUuid, null)
                .update();
    }

    /**
     * Called once from the static block, before the first constructor reads initializationPart.
     */
    private static void preClinit() {
        Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$8$4$1.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$8$4$1",
                "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$8$4:org.fenlario.storage.cdp.RevertVmLongJobContext",
                "arg0:arg1", ""), 943);
    }
}
