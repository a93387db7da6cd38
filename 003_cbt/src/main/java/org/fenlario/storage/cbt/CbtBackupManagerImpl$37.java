/*
 * Callback for one volume-expunge reply inside a loop. On failure it logs a warning and adds the
 * reply's error to errs. On success it removes the volume's resource records for the task. It
 * calls done on the WhileCompletion in every case. Its run method works directly, with no aspect
 * calls.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class CbtBackupManagerImpl$37 extends CloudBusCallBack {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ String val$uuid;
	private final /* synthetic */ List val$errs;
	private final /* synthetic */ String val$taskUuid;
	private final /* synthetic */ WhileCompletion val$wcompl;
	
	CbtBackupManagerImpl$37(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backups, final String uuid,
			final List errs, final String taskUuid,
			final WhileCompletion wcompl) {
		this.this$0 = impl;
		this.val$uuid = uuid;
		this.val$errs = errs;
		this.val$taskUuid = taskUuid;
		this.val$wcompl = wcompl;
		super(parent, backups);
	}
	
	public void run(final MessageReply reply) {
		if (!reply.isSuccess()) {
			CbtBackupManagerImpl.logger.warn(String.format("failed to expunge the volume[uuid:%s], %s", this.val$uuid, reply.getError()));
			this.val$errs.add(reply.getError());
		}
		else {
			// Cleanup runs only on success, so volumes that failed to expunge remain linked to the
			// task.
			this.this$0.deleteResourceUuidsForCbtTask(this.val$uuid, this.val$taskUuid);
			CbtBackupManagerImpl.logger.debug(String.format("successfully expunged the volume [uuid:%s]", this.val$uuid));
		}
		this.val$wcompl.done();
	}
}
