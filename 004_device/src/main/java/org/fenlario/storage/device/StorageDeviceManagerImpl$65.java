/*
 * Error handler of the iSCSI refresh workflow: on failure it puts the error on the API refresh
 * event and publishes that event on the bus. The constructor applies HasThreadContextAspect's
 * after advice. handle first applies SetThreadContextAspect's before advice, then hands the real
 * work in handle_aroundBody0 to the AsyncBackupAspect around advice through a $65$AjcClosure1.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerEvent;

class StorageDeviceManagerImpl$65 extends FlowErrorHandler {
    final /* synthetic */ StorageDeviceManagerImpl this$0;

    private final /* synthetic */ APIRefreshIscsiServerEvent val$event;

    StorageDeviceManagerImpl$65(StorageDeviceManagerImpl this$0, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APIRefreshIscsiServerEvent aPIRefreshIscsiServerEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = this$0;
        this.val$event = aPIRefreshIscsiServerEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        // Thread context is set first, before the around advice starts.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new StorageDeviceManagerImpl$65$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final /* synthetic */ void handle_aroundBody0(StorageDeviceManagerImpl$65 handler, ErrorCode errCode, Map data) {
        // The error is set before publishing, so listeners get a failed event carrying errCode.
        handler.val$event.setError(errCode);
        handler.this$0.bus.publish(handler.val$event);
    }
}
