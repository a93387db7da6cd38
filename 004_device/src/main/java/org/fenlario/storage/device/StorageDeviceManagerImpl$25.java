/*
 * Bus callback for locating a local RAID physical drive. On failure it copies the reply's error
 * onto the event; on success it copies the reply's inventory. In both cases it then publishes the
 * event. run sends the body through the async-backup around advice by way of AjcClosure1, so none
 * of this happens unless that advice runs the closure.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.device.localRaid.APILocateLocalRaidPhysicalDriveEvent;
import org.fenlario.storage.device.localRaid.LocateLocalRaidPhysicalDriveReply;

class StorageDeviceManagerImpl$25 extends CloudBusCallBack {
    final StorageDeviceManagerImpl manager;
    private final APILocateLocalRaidPhysicalDriveEvent event;

    StorageDeviceManagerImpl$25(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            APILocateLocalRaidPhysicalDriveEvent event) {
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
                new StorageDeviceManagerImpl$25$AjcClosure1(args));
    }

    static final void run_aroundBody0(StorageDeviceManagerImpl$25 self, MessageReply reply) {
        // Returning here means the cast below is reached only for successful replies.
        if (!reply.isSuccess()) {
            self.event.setError(reply.getError());
            self.manager.bus.publish(self.event);
            return;
        }

        // This is a plain cast: a successful reply of any other type throws ClassCastException,
        // and the event is not published.
        LocateLocalRaidPhysicalDriveReply rly = (LocateLocalRaidPhysicalDriveReply) reply;
        self.event.setInventory(rly.getInventory());
        self.manager.bus.publish(self.event);
    }
}
