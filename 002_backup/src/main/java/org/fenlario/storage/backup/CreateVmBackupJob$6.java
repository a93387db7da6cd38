/*
 * Bus reply callback for the job's backup request. run sets the thread context and routes through
 * AsyncBackupAspect advice and CreateVmBackupJob$6$AjcClosure1 to run_aroundBody0. On success that
 * method marks the tracker with BackupProcess.starting; on failure it passes the reply's error to
 * the job through access$9.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupProcess;

class CreateVmBackupJob$6 extends CloudBusCallBack {
	private final VmBackupTracker tracker;
	final CreateVmBackupJob job;

	CreateVmBackupJob$6(CreateVmBackupJob job, AsyncBackup backup, AsyncBackup[] backups, VmBackupTracker tracker) {
		super(backup, backups);
		this.job = job;
		this.tracker = tracker;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new CreateVmBackupJob$6$AjcClosure1(args));
	}

	// starts tracking on success, otherwise reports the error to the job
	static final void run_aroundBody0(CreateVmBackupJob$6 callback, MessageReply reply) {
		// Neither branch calls anything further here, so later progress is left to the tracker or
		// the job.
		if (reply.isSuccess()) {
			callback.tracker.track(BackupProcess.starting);
		} else {
			CreateVmBackupJob.access$9(callback.job, reply.getError());
		}
	}
}
