/*
 * Flow error handler for a ConnectNvmeServerMsg that copies the flow's ErrorCode into the prepared
 * reply and sends it back over the bus. Like $10, handle runs SetThreadContextAspect's before
 * advice, then passes a closure to AsyncBackupAspect's around advice, which invokes
 * handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;

class StorageDeviceManagerImpl$11 extends FlowErrorHandler {
    final StorageDeviceManagerImpl outer;
    private final ConnectNvmeServerReply reply;
    private final ConnectNvmeServerMsg msg;

    /**
     * The parameter order here is reply, then msg, which is the reverse of $10's constructor.
     */
    StorageDeviceManagerImpl$11(StorageDeviceManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, ConnectNvmeServerReply reply, ConnectNvmeServerMsg msg) {
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        StorageDeviceManagerImpl$11$AjcClosure1 closure = new StorageDeviceManagerImpl$11$AjcClosure1(new Object[]{this, errCode, data});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }

    static final void handle_aroundBody0(StorageDeviceManagerImpl$11 handler, ErrorCode errCode, Map data) {
        // The error must be set before the reply is sent, or the sender would receive a reply with
        // no error.
        handler.reply.setError(errCode);
        handler.outer.bus.reply(handler.msg, handler.reply);
    }
}
