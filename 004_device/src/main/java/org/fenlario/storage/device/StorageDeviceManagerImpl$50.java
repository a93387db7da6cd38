/*
 * Bus callback that ends one step of a while loop: when a reply arrives, run sets the thread
 * context, enters the AsyncBackupAspect advice, and the body calls done on the captured
 * WhileCompletion. The reply is never inspected, so a failed reply ends the step just as a
 * successful one does.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class StorageDeviceManagerImpl$50 extends CloudBusCallBack {
	final StorageDeviceManagerImpl manager;
	private final WhileCompletion whileCompletion;

	StorageDeviceManagerImpl$50(final StorageDeviceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups,
			final WhileCompletion completion) {
		super(backup, backups);
		this.manager = manager;
		this.whileCompletion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// Packs this and the reply as slots 0 and 1, the indexes the closure reads.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceManagerImpl$50$AjcClosure1(new Object[]{this, reply}));
	}

	static final void run_aroundBody0(final StorageDeviceManagerImpl$50 callback, final MessageReply reply) {
		callback.whileCompletion.done();
	}
}
