/*
 * Answers a DeleteVolumeOnPrimaryStorageMsg once the reply to a bus request arrives. It builds a
 * new DeleteVolumeOnPrimaryStorageReply, copies the error across when the incoming reply failed,
 * and replies to the original message. run passes through SetThreadContextAspect before-advice and
 * AsyncBackupAspect around-advice, reaching run_aroundBody0 through AjcClosure1.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$9 extends CloudBusCallBack {
	final BlockPrimaryStorageBase storage;
	private final DeleteVolumeOnPrimaryStorageMsg msg;
	
	BlockPrimaryStorageBase$9(final BlockPrimaryStorageBase storage, AsyncBackup parent, AsyncBackup[] others,
			final DeleteVolumeOnPrimaryStorageMsg msg) {
		super(parent, others);
		this.storage = storage;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new BlockPrimaryStorageBase$9$AjcClosure1(new Object[] { this, reply }));
	}
	static final void run_aroundBody0(final BlockPrimaryStorageBase$9 ajc$this, MessageReply reply) {
		DeleteVolumeOnPrimaryStorageReply r = new DeleteVolumeOnPrimaryStorageReply();
		// Each branch sends exactly one reply to msg. They differ only in whether the incoming
		// error is set, so on success the reply goes out with no error.
		if(!reply.isSuccess()) {
			r.setError(reply.getError());
			ajc$this.storage.bus.reply(ajc$this.msg, r);
		} else
			ajc$this.storage.bus.reply(ajc$this.msg, r);
	}
}
