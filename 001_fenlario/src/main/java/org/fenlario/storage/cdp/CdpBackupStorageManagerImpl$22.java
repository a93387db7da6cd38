/*
 * Handles the bus reply to a submitted long job that creates a VM from a CDP backup, filling in
 * and publishing the API event when the job ends. run applies the thread-context before-advice and
 * the async-backup around-advice, whose closure reaches run_aroundBody0. If the submission fails,
 * the event is published at once with its error. Otherwise a long-job listener sets an error on
 * Failed or Canceled, copies the parsed inventory on Succeeded, and then publishes.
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
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupEvent;
import org.fenlario.utils.gson.JSONObjectUtil;

class CdpBackupStorageManagerImpl$22 extends CloudBusCallBack {
	CdpBackupStorageManagerImpl$22(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateVmFromCdpBackupEvent evt) {
        super(backup, backups);
        this.impl = impl;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

	 final CdpBackupStorageManagerImpl impl;
	 private final APICreateVmFromCdpBackupEvent evt;

    @Override
    public void run(MessageReply rly) {
        final MessageReply reply = rly;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] state = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$22$AjcClosure1(state));
    }

	static final void run_aroundBody0(CdpBackupStorageManagerImpl$22 callback, MessageReply rly) {
		// The reply must be a SubmitLongJobReply; any other reply type makes this cast throw
		// ClassCastException.
		SubmitLongJobReply reply = (SubmitLongJobReply) rly.castReply();
		if (!reply.isSuccess()) {
			callback.evt.setError(reply.getError());
			callback.impl.bus.publish(callback.evt);
			return;
		}

		callback.impl.longJobTracker.registerLongJobListener(reply.getInventory().getUuid(),
				vo -> {
					switch (vo.getState()) {
						case Failed:
							callback.evt.setError(Platform.operr("%s", vo.getJobResult()));
							break;
						case Canceled:
							callback.evt.setError(Platform.operr("create-vm job cancelled"));
							break;
						case Succeeded:
							// The job result is parsed as JSON into an event of the same type;
							// only its inventory is copied over, so the event that is published is
							// still the caller's own instance.
							APICreateVmFromCdpBackupEvent e = JSONObjectUtil.toObject(vo.getJobResult(), APICreateVmFromCdpBackupEvent.class);
							callback.evt.setInventory(e.getInventory());
							break;

						default:
							// Any other state returns without publishing, so only Failed, Canceled
							// and Succeeded publish the event.
							return;
					}

					callback.impl.bus.publish(callback.evt);
				});
	}
}
