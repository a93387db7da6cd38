/*
 * Runs, as one SQL batch, the database cleanup for deleting a CDP task's data. It checks that the
 * task exists, sets its used capacity to zero, and hard-deletes the volume history rows for the
 * VM's volumes on one backup storage. The constructor captures the message, VM uuid and backup
 * storage uuid that scripts reads later. After construction it lets the Spring configurer aspect
 * act on the new object. A static initializer builds, at class load, the join-point static part
 * the constructor needs.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

class CdpBackupStorageManagerImpl$9$1 extends SQLBatch {

	CdpBackupStorageManagerImpl$9$1(CdpBackupStorageManagerImpl$9 parent,
			org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg msg, java.lang.String vmUuid,
			java.lang.String backupStorageUuid) {
		super();
		this.parent = parent;
		this.msg = msg;
		this.vmUuid = vmUuid;
		this.backupStorageUuid = backupStorageUuid;
		// lets Spring configure this batch once it has been constructed
		org.aspectj.lang.JoinPoint thisJoinPoint = org.aspectj.runtime.reflect.Factory
				.makeJP(
						ajc$tjp_0, this, this, new Object[] { parent,
								msg, vmUuid, backupStorageUuid });
		// The afterReturning advice runs only when both aspect tests pass: one on the class's
		// @Configurable annotation and one on this initialization join point.
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(
				this.getClass()
						.getAnnotation(
								org.springframework.beans.factory.annotation.Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(thisJoinPoint))
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(
							this);
	}

	// resets the task's used capacity and drops the volume history kept on this backup storage
	protected void scripts() {
		{
			// If no CdpTaskVO row has the message's uuid, the batch makes no change at all: no
			// capacity reset and no history deletion.
			if (!q(CdpTaskVO.class).eq(CdpTaskVO_.uuid, msg.getUuid()).isExists())
				return;
			sql(CdpTaskVO.class).eq(CdpTaskVO_.uuid, msg.getUuid()).set(CdpTaskVO_.usedCapacity, 0L).update();

			// Looks up the uuids of every volume whose vmInstanceUuid equals vmUuid.
			List<String> volumeUuids = q(VolumeVO.class)
					.eq(VolumeAO_.vmInstanceUuid, vmUuid)
					.select(ResourceVO_.uuid)
					.listValues();
			// With no volumes the method returns before the in() filter is built from an empty
			// list. The capacity reset above is then the only change.
			if (volumeUuids.isEmpty())
				return;

			// A row is deleted only when both filters match. For example, if the VM has volumes A
			// and B and history exists for A on this storage and for A on another storage, only
			// the first row is removed.
			sql(CdpVolumeHistoryVO.class).eq(CdpVolumeHistoryVO_.backupStorageUuid, backupStorageUuid)
					.in(CdpVolumeHistoryVO_.volumeUuid, volumeUuids)
					.hardDelete();
		}
	}

	final org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$9 parent;

	/**
	 * Supplies the task uuid used for the existence check and the capacity update.
	 */
	private final org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg msg;

	private final java.lang.String vmUuid;

	/**
	 * Limits the hard delete to history held on this one backup storage.
	 */
	private final java.lang.String backupStorageUuid;

	static {
		// Fills ajc$tjp_0 before any constructor call, because the constructor passes it to
		// Factory.makeJP.
		ajc$preClinit();
	}

	private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

	/**
	 * Describes the four-argument constructor as an initialization join point, giving its
	 * declaring type, parameter types and parameter names.
	 */
	private static void ajc$preClinit() {
		{
			org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
					"CdpBackupStorageManagerImpl.java", CdpBackupStorageManagerImpl$9$1.class);
			ajc$tjp_0 = factory.makeSJP(
					"initialization",
					factory.makeConstructorSig("0",
							"org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$9$1",
							"org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$9:org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg:java.lang.String:java.lang.String",
							"arg0:arg1:arg2:arg3", ""),
					421);
		}
	}
}
