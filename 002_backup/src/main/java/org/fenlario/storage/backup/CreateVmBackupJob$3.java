/*
 * Chain task that applies a backup retention policy to the job's target resource and then lets its
 * chain continue. run sets the thread context and wraps the body in AsyncBackupAspect advice
 * through CreateVmBackupJob$3$AjcClosure3. That closure's run_aroundBody2 adds LogSafeAspect
 * advice through CreateVmBackupJob$3$AjcClosure1. That closure reaches run_aroundBody0, where the
 * policy type picks the job's clean method.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.backup.BackupRetentionPolicy;

class CreateVmBackupJob$3 extends ChainTask {
	private final BackupRetentionPolicy backupRetentionPolicy;
	private final List backupStorageUuids;
	final CreateVmBackupJob job;

	CreateVmBackupJob$3(CreateVmBackupJob job, AsyncBackup backup, AsyncBackup[] backups, BackupRetentionPolicy backupRetentionPolicy, List backupStorageUuids) {
		super(backup, backups);
		this.job = job;
		this.backupRetentionPolicy = backupRetentionPolicy;
		this.backupStorageUuids = backupStorageUuids;
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			// This sits in finally so the mask-words advice still runs if the thread-context
			// advice throws.
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}

	public String getSyncSignature() {
		// Each target resource gets its own signature; for example, resource r1 gives
		// retention-backup-r1. getName returns the same string.
		return "retention-backup-" + this.job.getTargetResourceUuid();
	}

	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new CreateVmBackupJob$3$AjcClosure3(args));
	}

	public String getName() {
		return getSyncSignature();
	}

	// applies the retention policy, then moves on in the chain
	static final void run_aroundBody0(CreateVmBackupJob$3 task, SyncTaskChain chain) {
		// Count passes both the general and the full-backup retention values, while Days passes
		// only the general one. Any other type deletes nothing.
		switch (task.backupRetentionPolicy.getRetentionType()) {
			case Count:
				task.job.cleanBackupByCount(task.backupRetentionPolicy.getRetentionValue(),
						task.backupRetentionPolicy.getFullBackupRetentionValue(),
						task.backupStorageUuids);
				break;
			case Days:
				task.job.cleanBackupByDays(task.backupRetentionPolicy.getRetentionValue(),
						task.backupStorageUuids);
				break;
			default:
				break;
		}
		// This is reached for every policy type, but an exception from a clean call leaves the
		// method before it.
		chain.next();
	}

	// wraps the task body in the log-safe advice
	static final void run_aroundBody2(CreateVmBackupJob$3 task, SyncTaskChain chain) {
		LogSafeAspect aspect = LogSafeAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = task;
		args[1] = chain;
		aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new CreateVmBackupJob$3$AjcClosure1(args));
	}
}
