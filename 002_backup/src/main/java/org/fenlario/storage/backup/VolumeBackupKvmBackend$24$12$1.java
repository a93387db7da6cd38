/*
 * Commits the final database state of a successful volume backup in one SQL batch. The backup
 * record becomes enabled and ready, with the size taken from ireply and the mode taken from
 * backupMode. The reference record gets the install path from ireply and is marked ready. A
 * history row is also persisted. Every value is read through enclosing.enclosing from the shared
 * fields of the flow chain, so earlier flows must fill vbvo, refVO, ireply, rsp and backupMode
 * before execute() runs this batch.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.backup.VolumeBackupHistoryVO;
import org.fenlario.header.storage.backup.VolumeBackupState;
import org.fenlario.header.storage.backup.VolumeBackupStatus;

class VolumeBackupKvmBackend$24$12$1 extends SQLBatch {
	final VolumeBackupKvmBackend$24$12 enclosing;
	/**
	 * Static join point for this class's constructor initialization. It is built once by the
	 * static initializer and reused by every construction to make the join point given to the
	 * configurer aspect.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	private static void ajc$preClinit() {
		Factory factory = new Factory("VolumeBackupKvmBackend.java", VolumeBackupKvmBackend$24$12$1.class);
		ajc$tjp_0 = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.storage.backup.VolumeBackupKvmBackend$24$12$1",
						"org.fenlario.storage.backup.VolumeBackupKvmBackend$24$12", "arg0", ""), 1748);
	}

	VolumeBackupKvmBackend$24$12$1(VolumeBackupKvmBackend$24$12 outer) {
		this.enclosing = outer;
		// The join point carries this instance and the outer argument, so the dependency-injection
		// aspect can decide whether to configure the new object.
		JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, outer);
		// inject dependencies only when the class is not marked @Configurable itself
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(makeJP)) {
			AnnotationBeanConfigurerAspect.aspectOf()
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	static {
		// This must run before any instance is built, because the constructor reads ajc$tjp_0.
		ajc$preClinit();
	}

	/**
	 * Statements run in the order written: vbvo is merged first, then refVO, then the new history
	 * row is persisted.
	 */
	protected void scripts() {
		this.enclosing.enclosing.vbvo.setState(VolumeBackupState.Enabled);
		this.enclosing.enclosing.vbvo.setStatus(VolumeBackupStatus.Ready);
		this.enclosing.enclosing.vbvo.setSize(this.enclosing.enclosing.ireply.getSize());
		// The metadata is generated from the volume UUID, not copied from the reply.
		this.enclosing.enclosing.vbvo.setMetadata(
				VolumeMetaDataMaker.generateDataVolumeMetadata(this.enclosing.enclosing.vbvo.getVolumeUuid()));
		this.enclosing.enclosing.vbvo.setMode(this.enclosing.enclosing.backupMode);
		// All setters run before this merge, so a single merge carries state, status, size,
		// metadata and mode together.
		merge(this.enclosing.enclosing.vbvo);
		this.enclosing.enclosing.refVO.setInstallPath(this.enclosing.enclosing.ireply.getInstallPath());
		this.enclosing.enclosing.refVO.setStatus(VolumeBackupStatus.Ready);
		merge(this.enclosing.enclosing.refVO);
		VolumeBackupHistoryVO volumeBackupHistoryVO = new VolumeBackupHistoryVO();
		volumeBackupHistoryVO.setBitmap(this.enclosing.enclosing.rsp.getBitmap());
		// The history row's own UUID is the volume UUID, not the backup UUID. It records this
		// backup as the last one, together with the bitmap from rsp.
		volumeBackupHistoryVO.setLastBackupUuid(this.enclosing.enclosing.vbvo.getUuid());
		volumeBackupHistoryVO.setUuid(this.enclosing.enclosing.vbvo.getVolumeUuid());
		persist(volumeBackupHistoryVO);
	}
}
