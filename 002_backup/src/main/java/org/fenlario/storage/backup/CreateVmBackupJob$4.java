/*
 * Bus reply callback for a sync request sent to one backup storage. run sets the thread context
 * and routes through AsyncBackupAspect advice and CreateVmBackupJob$4$AjcClosure1 to
 * run_aroundBody0. That method adds a failed reply's error to the errorCodes list given at
 * construction, then calls done on the completion.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class CreateVmBackupJob$4 extends CloudBusCallBack {
	/**
	 * Used only to name the storage in the warning.
	 */
	private final String bsUuid;
	private final List errorCodes;
	private final WhileCompletion completion;
	final CreateVmBackupJob job;

	CreateVmBackupJob$4(CreateVmBackupJob job, AsyncBackup backup, AsyncBackup[] backups, String bsUuid, List errorCodes, WhileCompletion completion) {
		super(backup, backups);
		this.job = job;
		this.bsUuid = bsUuid;
		this.errorCodes = errorCodes;
		this.completion = completion;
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
				new CreateVmBackupJob$4$AjcClosure1(args));
	}

	// records a failed sync, then finishes this step
	static final void run_aroundBody0(CreateVmBackupJob$4 callback, MessageReply reply) {
		if (!reply.isSuccess()) {
			CreateVmBackupJob.logger.warn(String.format("failed to sync backup from imageStoreBackupStorage[%s], %s",
					callback.bsUuid, reply.getError()));
			callback.errorCodes.add(reply.getError());
		}
		// done runs after both success and failure, so the completion hears back for every reply.
		callback.completion.done();
	}
}
