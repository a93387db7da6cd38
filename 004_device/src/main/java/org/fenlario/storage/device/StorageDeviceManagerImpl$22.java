/*
 * Bus callback for a local RAID self-test: when the reply arrives it puts either the reply's error
 * or the self-test result on the event, then publishes the event. run sends the body through the
 * async-backup around advice by way of AjcClosure1, so the event is updated and published only
 * when that advice runs the closure.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.device.localRaid.APISelfTestLocalRaidEvent;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidReply;

class StorageDeviceManagerImpl$22 extends CloudBusCallBack {
    final StorageDeviceManagerImpl manager;
    private final APISelfTestLocalRaidEvent event;

    StorageDeviceManagerImpl$22(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            APISelfTestLocalRaidEvent event) {
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the actual body runs inside the async backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageDeviceManagerImpl$22$AjcClosure1(args));
    }

    static final void run_aroundBody0(StorageDeviceManagerImpl$22 self, MessageReply reply) {
        // Exactly one of error or result is set on the event, chosen by the reply's success flag.
        if (!reply.isSuccess()) {
            self.event.setError(reply.getError());
        } else {
            SelfTestLocalRaidReply rly = reply.castReply();
            self.event.setResult(rly.getResult());
        }

        // This runs after both branches, so the event is published whether the test failed or
        // passed.
        self.manager.bus.publish(self.event);
    }
}
