/*
 * Handles the bus reply to a submitted long job for a VM revert from a CDP backup, and publishes
 * the API event once the outcome is known. run applies the thread-context before-advice, then
 * hands the reply to the async-backup around-advice, which ends in run_aroundBody0. If the
 * submission fails, the event is published at once with its error. Otherwise a long-job listener
 * publishes it when the job reaches Failed, Canceled or Succeeded.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.longjob.SubmitLongJobReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupEvent;

class CdpBackupStorageManagerImpl$20 extends CloudBusCallBack {
	 CdpBackupStorageManagerImpl$20(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIRevertVmFromCdpBackupEvent evt) {
        super(backup, backups);
        this.impl = impl;
        this.evt = evt;
        // The thread-context after-advice runs last in the constructor, so it sees the callback
        // with impl and evt already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
	 final CdpBackupStorageManagerImpl impl;
	 private final APIRevertVmFromCdpBackupEvent evt;

    public void run(final MessageReply rly) {
        final MessageReply reply = rly;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The state array carries this callback and the reply into the closure that the
        // around-advice proceeds through.
        Object[] state = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$20$AjcClosure1(state));
    }

	static final void run_aroundBody0(CdpBackupStorageManagerImpl$20 callback, MessageReply rly) {
		// The reply must be a SubmitLongJobReply; any other reply type makes this cast throw
		// ClassCastException.
		SubmitLongJobReply reply = (SubmitLongJobReply) rly.castReply();
		if (!reply.isSuccess()) {
			callback.evt.setError(reply.getError());
			callback.impl.bus.publish(callback.evt);
			return;
		}

		// The listener is keyed by the uuid of the submitted job's inventory, so only that job's
		// state changes reach it.
		callback.impl.longJobTracker.registerLongJobListener(reply.getInventory().getUuid(),
				vo -> {
					switch (vo.getState()) {
						case Failed:
							callback.evt.setError(Platform.operr("%s", vo.getJobResult()));
							break;
						case Canceled:
							callback.evt.setError(Platform.operr("revert job cancelled"));
							break;
						// Succeeded publishes the event with no error and sets nothing else on it
						// here.
						case Succeeded:
							break;

						// Any other state returns without publishing, so only the three outcomes
						// above ever publish the event.
						default:
							return;
					}

					callback.impl.bus.publish(callback.evt);
				});
	}
}
