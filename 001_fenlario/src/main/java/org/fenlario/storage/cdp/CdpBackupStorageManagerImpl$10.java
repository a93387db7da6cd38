/*
 * Bus callback that finishes a delete-task API call by publishing the prepared delete event once
 * the reply arrives. run passes through thread-context and async-backup advice. The closure then
 * lands in run_aroundBody0, which decides what the event carries.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskEvent;

class CdpBackupStorageManagerImpl$10 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl this$0;
    private final APIDeleteCdpTaskEvent val$evt;

    CdpBackupStorageManagerImpl$10(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIDeleteCdpTaskEvent aPIDeleteCdpTaskEvent) {
        this.this$0 = impl;
        this.val$evt = aPIDeleteCdpTaskEvent;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$10$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$10 callback, MessageReply reply) {
        // Both branches publish the same event object exactly once. The only difference is that a
        // failed reply first has its error copied onto the event, so the listener receives the
        // failure rather than a plain success.
        if (reply.isSuccess()) {
            callback.this$0.bus.publish(callback.val$evt);
            return;
        }
        callback.val$evt.setError(reply.getError());
        callback.this$0.bus.publish(callback.val$evt);
    }
}
