/*
 * Error handler for the NVMe server refresh flow. When the flow fails, handle sets the error on
 * the API event and publishes that event on the manager's bus. The call passes through
 * SetThreadContextAspect before-advice and then AsyncBackupAspect around-advice. The advice's
 * closure, StorageDeviceManagerImpl$20$AjcClosure1, runs handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;

class StorageDeviceManagerImpl$20 extends FlowErrorHandler {
    final StorageDeviceManagerImpl manager;
    private final APIRefreshNvmeServerEvent event;

    StorageDeviceManagerImpl$20(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIRefreshNvmeServerEvent event) {
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new StorageDeviceManagerImpl$20$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * The flow data map is passed along but not read here.
     */
    static final void handle_aroundBody0(StorageDeviceManagerImpl$20 self, ErrorCode errCode, Map data) {
        self.event.setError(errCode);
        self.manager.bus.publish(self.event);
    }
}
