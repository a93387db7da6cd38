/*
 * Callback for one volume-expunge reply inside a loop over a CBT task's volumes. A failed reply is
 * logged as a warning, and its error is added to the shared errs list. A successful reply removes
 * the volume's resource records for the task and is logged at debug level. run sets the thread
 * context first, then runs the body through AsyncBackupAspect.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class CbtBackupManagerImpl$34 extends CloudBusCallBack {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ String val$uuid;
	private final /* synthetic */ List val$errs;
	private final /* synthetic */ String val$taskUuid;
	private final /* synthetic */ WhileCompletion val$wcompl;
	
	CbtBackupManagerImpl$34(final CbtBackupManagerImpl impl, final AsyncBackup parent,
			final AsyncBackup[] backups, final String uuid,
			final List errs, final String taskUuid,
			final WhileCompletion wcompl) {
		this.this$0 = impl;
		this.val$uuid = uuid;
		this.val$errs = errs;
		this.val$taskUuid = taskUuid;
		this.val$wcompl = wcompl;
		super(parent, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CbtBackupManagerImpl$34$AjcClosure1(new Object[] { this, reply }));
	}
	
	static final void run_aroundBody0(final CbtBackupManagerImpl$34 self, final MessageReply reply) {
		if (!reply.isSuccess()) {
			CbtBackupManagerImpl.logger.warn(String.format("failed to expunge the volume[uuid:%s], %s", self.val$uuid, reply.getError()));
			self.val$errs.add(reply.getError());
		}
		else {
			// Records are removed only after the expunge succeeded, so a volume that failed to
			// expunge stays linked to the task.
			self.this$0.deleteResourceUuidsForCbtTask(self.val$uuid, self.val$taskUuid);
			CbtBackupManagerImpl.logger.debug(String.format("successfully expunged the volume [uuid:%s]", self.val$uuid));
		}
		// done is reached on both paths, so the loop counts this volume as finished whatever the
		// reply was.
		self.val$wcompl.done();
	}
}
