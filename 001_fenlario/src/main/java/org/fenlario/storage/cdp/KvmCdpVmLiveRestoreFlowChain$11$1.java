/*
 * SQL batch that rewrites the installPath of every volume listed in
 * ctx.getVolumeUuidsToUpdateInstallPath() to PathUtil.normalizePathWithoutQuery of its stored
 * value. The static initializer records the constructor join point in ajc$tjp_0. The constructor
 * then uses that join point to decide whether Spring's configurer aspect injects dependencies into
 * the new batch.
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
import org.fenlario.utils.path.PathUtil;

class KvmCdpVmLiveRestoreFlowChain$11$1 extends SQLBatch {
	final KvmCdpVmLiveRestoreFlowChain$11 flow;
	private final RevertVmLongJobContext ctx;
	/**
	 * Set once in the static block, so it is ready before the first constructor call builds its
	 * JoinPoint.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	KvmCdpVmLiveRestoreFlowChain$11$1(KvmCdpVmLiveRestoreFlowChain$11 flow, RevertVmLongJobContext ctx) {
		this.flow = flow;
		this.ctx = ctx;
		// spring dependency injection for @Configurable objects
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, flow, ctx);
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			AnnotationBeanConfigurerAspect.aspectOf()
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	protected void scripts() {
		// With an empty uuid list the loop does nothing and no row is updated.
		for (String volumeUuid : ctx.getVolumeUuidsToUpdateInstallPath()) {
			// The path is read and written one volume at a time, so each update uses that volume's
			// own stored value.
			String installPath = (String) q(VolumeVO.class)
					.eq(ResourceVO_.uuid, volumeUuid)
					.select(VolumeAO_.installPath)
					.findValue();

			sql(VolumeVO.class)
					.eq(ResourceVO_.uuid, volumeUuid)
					.set(VolumeAO_.installPath, PathUtil.normalizePathWithoutQuery(installPath))
					.update();
		}
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("KvmCdpVmLiveRestoreFlowChain.java", KvmCdpVmLiveRestoreFlowChain$11$1.class);
		ajc$tjp_0 = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$11$1",
						"org.fenlario.storage.cdp.KvmCdpVmLiveRestoreFlowChain$11:org.fenlario.storage.cdp.RevertVmLongJobContext",
						"arg0:arg1", ""), 1047);
	}
}
