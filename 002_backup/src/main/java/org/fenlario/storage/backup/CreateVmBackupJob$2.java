/*
 * Applies a count-based retention to the root-volume backups of the job's target resource. The
 * constructor keeps a full-backup count, a general count and the backup storage uuids. scripts()
 * loads Ready, grouped root backups oldest first and splits them into full and non-full lists. It
 * then removes manually created backups from every list, asks the job's getBackupUuidsToDelete
 * which uuids to remove and passes the combined result to doDeleteVolumeBackups.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.metamodel.SingularAttribute;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupSystemTag;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeBackupVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;

class CreateVmBackupJob$2 extends SQLBatch {
	/**
	 * When this is zero, full and incremental backups are counted together under count; otherwise
	 * full backups are counted separately.
	 */
	private final long fullCount;
	private final long count;
	private final List backupStorageUuids;
	final CreateVmBackupJob job;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	CreateVmBackupJob$2(CreateVmBackupJob job, long fullCount, long count, List backupStorageUuids) {
		super();
		this.job = job;
		this.fullCount = fullCount;
		this.count = count;
		this.backupStorageUuids = backupStorageUuids;

		// Spring @Configurable dependency injection after construction
		Object[] args = new Object[4];
		args[0] = job;
		// The long arguments are boxed so they fit the Object array of the join point.
		args[1] = Conversions.longObject(fullCount);
		args[2] = Conversions.longObject(count);
		args[3] = backupStorageUuids;
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	protected void scripts() {
		// Ordering ascending by createDate keeps every derived list in oldest-first order. Tuple
		// position 0 is the uuid and position 1 the mode, matching the select order.
		List<Tuple> backupTuples = q(VolumeBackupVO.class).eq(VolumeBackupVO_.volumeUuid, this.job.getTargetResourceUuid()).eq(VolumeBackupVO_.type, VolumeType.Root).eq(VolumeBackupVO_.status, VolumeBackupStatus.Ready).notNull(VolumeBackupVO_.groupUuid).orderBy(VolumeBackupVO_.createDate, SimpleQuery.Od.ASC).select(new SingularAttribute[] { ResourceVO_.uuid, VolumeBackupVO_.mode }).listTuple();

		List<String> allBackupUuids = backupTuples.stream().map(tuple -> tuple.get(0, String.class)).collect(Collectors.toList());
		// Any backup whose mode is not full, including one with a null mode, goes into the
		// non-full list.
		List<String> incrementalBackupUuids = backupTuples.stream().filter(tuple -> (tuple.get(1, BackupMode.class) != BackupMode.full)).map(tuple -> tuple.get(0, String.class)).collect(Collectors.toList());

		List<String> fullBackupUuids = backupTuples.stream().filter(tuple -> (tuple.get(1, BackupMode.class) == BackupMode.full)).map(tuple -> tuple.get(0, String.class)).collect(Collectors.toList());

		List manualBackupUuids = VolumeBackupSystemTag.MANUAL_CREATE_RESOURCE.filterResourceHasTag(allBackupUuids);
		// The tag check runs once on the whole list, and its result is removed from all three
		// lists, so a manual backup is never a candidate under either count.
		allBackupUuids.removeAll(manualBackupUuids);
		incrementalBackupUuids.removeAll(manualBackupUuids);
		fullBackupUuids.removeAll(manualBackupUuids);
		List backupUuidsToDelete = new ArrayList();
		// Example: fullCount 0 and count 3 pass all remaining uuids with 3 in a single call.
		// fullCount 2 and count 3 make two calls, 3 with the non-full list and 2 with the full
		// list, and the two results are concatenated.
		if (this.fullCount == 0L) {
			backupUuidsToDelete.addAll(this.job.getBackupUuidsToDelete(this.count, allBackupUuids));
		} else {
			backupUuidsToDelete.addAll(this.job.getBackupUuidsToDelete(this.count, incrementalBackupUuids));
			backupUuidsToDelete.addAll(this.job.getBackupUuidsToDelete(this.fullCount, fullBackupUuids));
		}

		// This is called even when no uuid was selected.
		this.job.doDeleteVolumeBackups(backupUuidsToDelete, this.backupStorageUuids);
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CreateVmBackupJob.java", CreateVmBackupJob$2.class);
		ajc$tjp_0 = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.storage.backup.CreateVmBackupJob$2",
				"org.fenlario.storage.backup.CreateVmBackupJob:long:long:java.util.List", "arg0:arg1:arg2:arg3", ""), 365);
	}
}
