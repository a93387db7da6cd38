/*
 * Publishes the stored refresh event on the manager's bus once its flow finishes. handle wraps the
 * body in a closure and passes it to the async-backup around advice, so publishing happens only
 * when that advice runs the closure. The data map given to handle is never read.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;

class StorageDeviceManagerImpl$21 extends FlowDoneHandler {
    final StorageDeviceManagerImpl manager;
    private final APIRefreshNvmeServerEvent event;

    StorageDeviceManagerImpl$21(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            APIRefreshNvmeServerEvent event) {
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        // Thread-context after advice runs on the new instance only once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // The thread-context before advice runs ahead of the async-backup advice and the body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the actual body runs inside the async backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure casts slot 0 to this handler type and slot 1 to Map, so the order must stay
        // as is.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new StorageDeviceManagerImpl$21$AjcClosure1(args));
    }

    static final void handle_aroundBody0(StorageDeviceManagerImpl$21 self, Map data) {
        self.manager.bus.publish(self.event);
    }
}
