/*
 * Deletes older, automatically created root-volume backups of the job's target resource, one group
 * at a time. The constructor stores the job, a cutoff time and the backup storage uuids, then may
 * run Spring configuration on the new object. scripts() later reads those fields to query
 * candidate backups, drops manually created ones and hands each group to the job's
 * deleteVolumeBackups.
 */
package org.fenlario.storage.backup;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.metamodel.SingularAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupSystemTag;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeBackupVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;

class CreateVmBackupJob$1 extends SQLBatch {
	private final LocalDateTime time;
	private final List backupStorageUuids;
	final CreateVmBackupJob job;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// The static block fills ajc$tjp_0 before any instance exists, because the constructor
		// builds its join point from it.
		ajc$preClinit();
	}

	CreateVmBackupJob$1(CreateVmBackupJob job, LocalDateTime time, List backupStorageUuids) {
		super();
		this.job = job;
		this.time = time;
		this.backupStorageUuids = backupStorageUuids;

		// Spring @Configurable dependency injection after construction
		Object[] args = new Object[3];
		args[0] = job;
		args[1] = time;
		args[2] = backupStorageUuids;
		// The join point carries all three constructor arguments. The injection call runs only
		// after every field is assigned, and only when both checks pass.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	protected void scripts() {
		// Selects uuids of Ready root backups of the job's target resource that have a group uuid
		// and were created strictly before the cutoff. A backup created exactly at the cutoff time
		// is kept.
		List backupUuids = q(VolumeBackupVO.class).eq(VolumeBackupVO_.volumeUuid, this.job.getTargetResourceUuid()).eq(VolumeBackupVO_.status, VolumeBackupStatus.Ready).eq(VolumeBackupVO_.type, VolumeType.Root).notNull(VolumeBackupVO_.groupUuid).lt(VolumeBackupVO_.createDate, Timestamp.valueOf(this.time)).select(new SingularAttribute[] { ResourceVO_.uuid }).listValues();

		List manualBackupUuids = VolumeBackupSystemTag.MANUAL_CREATE_RESOURCE.filterResourceHasTag(backupUuids);
		// Example: the query returns a, b and c, and only b has the manual-create tag, so a and c
		// stay candidates.
		backupUuids.removeAll(manualBackupUuids);

		// With no candidates nothing is deleted. Otherwise each map entry passes its backup list,
		// its key and the storage uuids to deleteVolumeBackups.
		if (!backupUuids.isEmpty())
			this.job.findSameGroupBackupByVolume(backupUuids).forEach((volumeUuid, groupBackupUuids) -> this.job.deleteVolumeBackups(groupBackupUuids, volumeUuid, this.backupStorageUuids));
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CreateVmBackupJob.java", CreateVmBackupJob$1.class);
		ajc$tjp_0 = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.storage.backup.CreateVmBackupJob$1",
				"org.fenlario.storage.backup.CreateVmBackupJob:java.time.LocalDateTime:java.util.List", "arg0:arg1:arg2",
				""), 338);
	}
}
