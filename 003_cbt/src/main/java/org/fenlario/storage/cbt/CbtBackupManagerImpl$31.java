/*
 * Builds a new CBT task within one SQL batch and returns it. The task is stored in Created state,
 * together with a reference row that links it to a VM resource. The constructor keeps the task
 * uuid, the create message and the VM uuid, and scripts() uses them later. The constructor also
 * builds a join point from ajc$tjp_0, which the static initializer sets. Spring's @Configurable
 * aspect uses that join point to inject dependencies after construction.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.cbt.CbtTaskResourceRefVO;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;

class CbtBackupManagerImpl$31 extends SQLBatchWithReturn<CbtTaskVO> {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ String val$uuid;
	private final /* synthetic */ APICreateCbtTaskMsg val$msg;
	private final /* synthetic */ String val$vmUuid;
	/**
	 * Static part for the constructor's initialization join point. The static block must set it
	 * before any instance is built, because the constructor passes it to Factory.makeJP.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	
	static {
		ajc$preClinit();
	}
	
	CbtBackupManagerImpl$31(final CbtBackupManagerImpl impl, final String uuid, final APICreateCbtTaskMsg msg, final String vmUuid) {
		this.this$0 = impl;
		this.val$uuid = uuid;
		this.val$msg = msg;
		this.val$vmUuid = vmUuid;
		super();
		final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { impl, uuid, msg, vmUuid });
		// Spring @Configurable dependency injection woven in by AspectJ
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}
	
	@Override
	protected CbtTaskVO scripts() {
		final CbtTaskVO taskVO = new CbtTaskVO();
		taskVO.setUuid(this.val$uuid);
		taskVO.setName(this.val$msg.getName());
		taskVO.setDescription(this.val$msg.getDescription());
		taskVO.setStatus(CbtTaskStatus.Created);
		// The task row is stored before the reference row. The batch returns the value that
		// persist gives back, not the local taskVO.
		final CbtTaskVO cbtTaskVO = this.persist(taskVO);
		// The resource type is read from the ResourceVO row whose uuid equals the message's VM
		// instance uuid. findValue yields the one selected column, which is cast to String.
		final String rtype = (String) this.q(ResourceVO.class).eq(ResourceVO_.uuid, this.val$msg.getVmInstanceUuid()).select(ResourceVO_.resourceType).findValue();
		final CbtTaskResourceRefVO ref = new CbtTaskResourceRefVO();
		ref.setTaskUuid(this.val$uuid);
		ref.setResourceType(rtype);
		ref.setResourceUuid(this.val$vmUuid);
		this.persist(ref);
		return cbtTaskVO;
	}
	
	private static void ajc$preClinit() {
		final Factory factory = new Factory("CbtBackupManagerImpl.java", CbtBackupManagerImpl$31.class);
		ajc$tjp_0 = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.storage.cbt.CbtBackupManagerImpl$31",
				"org.fenlario.storage.cbt.CbtBackupManagerImpl:java.lang.String:org.fenlario.header.cbt.APICreateCbtTaskMsg:java.lang.String",
				"arg0:arg1:arg2:arg3", ""), 931);
	}
}
