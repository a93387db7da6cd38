/*
 * Cloud bus callback that converts a message reply into a Completion result: a successful reply
 * calls success, otherwise fail with the reply's error. run sets the thread context and passes
 * [this, reply] in a closure to the async backup aspect, which reaches run_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class MiniStorageKvmFactory$21 extends CloudBusCallBack {

final MiniStorageKvmFactory factory;
	/**
	 * Completion supplied by the caller; each reply handled leads to one call on it.
	 */
	private final Completion completion;

	MiniStorageKvmFactory$21(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		this.factory = factory;
		this.completion = completion;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// Woven entry: sets the thread context, then runs the body under the async backup aspect.
	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new MiniStorageKvmFactory$21$AjcClosure1(args));
	}

	/**
	 * No other field is touched, so on failure the completion sees the reply's own error code, not
	 * a new one.
	 */
	static final void run_aroundBody0(MiniStorageKvmFactory$21 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.completion.success();
        } else {
            self.completion.fail(reply.getError());
        }
    }

}
