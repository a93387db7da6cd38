/*
 * Flow done handler for a ConnectNvmeServerMsg that replies to the sender with the prepared
 * ConnectNvmeServerReply. handle first runs SetThreadContextAspect's before advice. It then wraps
 * itself and the data in a closure so that AsyncBackupAspect's around advice surrounds the call to
 * handle_aroundBody0, which sends the bus reply.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;

class StorageDeviceManagerImpl$10 extends FlowDoneHandler {
    final StorageDeviceManagerImpl outer;
    private final ConnectNvmeServerMsg msg;
    private final ConnectNvmeServerReply reply;

    StorageDeviceManagerImpl$10(StorageDeviceManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, ConnectNvmeServerMsg msg, ConnectNvmeServerReply reply) {
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        // HasThreadContextAspect's after advice runs only once the fields and super state are in
        // place.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        StorageDeviceManagerImpl$10$AjcClosure1 closure = new StorageDeviceManagerImpl$10$AjcClosure1(new Object[]{this, data});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, closure);
    }

    /**
     * Static, with the handler passed explicitly, so the closure can call it from outside the
     * instance.
     */
    static final void handle_aroundBody0(StorageDeviceManagerImpl$10 handler, Map data) {
        handler.outer.bus.reply(handler.msg, handler.reply);
    }
}
