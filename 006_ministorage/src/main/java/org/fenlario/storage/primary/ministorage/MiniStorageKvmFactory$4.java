/*
 * Reply callback used as one step of a while loop. Whatever the reply says, it asks the ha service
 * to cancel the storage heartbeat file and gateway ping for one host of a mini storage, then lets
 * the loop move on. run sets the thread context and routes [this, reply] through the async backup
 * aspect to run_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.ha.CancelStorageHeartbeatFileAndGatewayPingOnHostMsg;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

class MiniStorageKvmFactory$4 extends CloudBusCallBack {

final MiniStorageKvmFactory factory;
	/**
	 * Primary storage inventory, passed in as hinv; its uuid also picks the ha service target the
	 * message goes to.
	 */
	private final MiniStorageInventory storageInventory;
	private final HostInventory hostInventory;
	/**
	 * Loop handle; done is called once, at the end of the body.
	 */
	private final WhileCompletion whileCompletion;

	MiniStorageKvmFactory$4(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, MiniStorageInventory hinv, HostInventory hostInventory, WhileCompletion whileCompletion) {
		this.factory = factory;
		this.storageInventory = hinv;
		this.hostInventory = hostInventory;
		this.whileCompletion = whileCompletion;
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
				new MiniStorageKvmFactory$4$AjcClosure1(args));
	}

	/**
	 * The reply is never inspected, so cancellation is requested even after a failed reply.
	 */
	static final void run_aroundBody0(MiniStorageKvmFactory$4 self, MessageReply reply) {
        CancelStorageHeartbeatFileAndGatewayPingOnHostMsg cmsg = new CancelStorageHeartbeatFileAndGatewayPingOnHostMsg();
        cmsg.setPrimaryStorageInventory(self.storageInventory);
        cmsg.setHostInventory(self.hostInventory);
        // Sets the target service id from the service name ha and the primary storage uuid taken
        // back from the message.
        self.factory.bus.makeTargetServiceIdByResourceUuid(cmsg, "ha", cmsg.getPrimaryStorageInventory().getUuid());
        // Sent without a callback, so this step does not wait for the cancellation to finish or
        // learn whether it failed.
        self.factory.bus.send(cmsg);
        // Called after the send, freeing the loop to take its next item.
        self.whileCompletion.done();
    }

}
