/*
 * Done handler of the iSCSI refresh workflow: when the flow finishes without error it publishes
 * the API refresh event as is, with no error set. Like the error handler, the constructor applies
 * the thread-context after advice. handle sets the thread context before handing the publish to
 * the AsyncBackupAspect around advice through a $66$AjcClosure1.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerEvent;

class StorageDeviceManagerImpl$66 extends FlowDoneHandler {
    final /* synthetic */ StorageDeviceManagerImpl this$0;

    private final /* synthetic */ APIRefreshIscsiServerEvent val$event;

    StorageDeviceManagerImpl$66(StorageDeviceManagerImpl this$0, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIRefreshIscsiServerEvent aPIRefreshIscsiServerEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = this$0;
        this.val$event = aPIRefreshIscsiServerEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new StorageDeviceManagerImpl$66$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The data map is not read; the event alone is published.
     */
    static final /* synthetic */ void handle_aroundBody0(StorageDeviceManagerImpl$66 handler, Map data) {
        handler.this$0.bus.publish(handler.val$event);
    }
}
