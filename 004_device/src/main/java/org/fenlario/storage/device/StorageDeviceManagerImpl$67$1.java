/*
 * Bus reply callback for one RefreshIscsiServerMsg sent for a connecting KVM host. A failed reply
 * is only logged, with the host uuid from the connection context, the iSCSI server uuid and the
 * error details. It is never passed on as an error. Either way the WhileCompletion is marked done,
 * so this loop step always counts as finished. The handling runs in run_aroundBody0 through
 * AsyncBackupAspect, after SetThreadContextAspect's before advice.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;

class StorageDeviceManagerImpl$67$1 extends CloudBusCallBack {

    final /* synthetic */ StorageDeviceManagerImpl$67 this$1;

    private final /* synthetic */ KVMHostConnectedContext val$context;

    private final /* synthetic */ RefreshIscsiServerMsg val$msg;

    private final /* synthetic */ WhileCompletion val$completion;

    StorageDeviceManagerImpl$67$1(StorageDeviceManagerImpl$67 this$1, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, KVMHostConnectedContext kVMHostConnectedContext, RefreshIscsiServerMsg refreshIscsiServerMsg, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = this$1;
        this.val$context = kVMHostConnectedContext;
        this.val$msg = refreshIscsiServerMsg;
        this.val$completion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceManagerImpl$67$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final /* synthetic */ void run_aroundBody0(StorageDeviceManagerImpl$67$1 callback, MessageReply reply) {
        // reply.getError() is read only on this branch, where the reply has failed.
        if (!reply.isSuccess()) {
            StorageDeviceManagerImpl.logger.warn(String.format("host[%s] login iscsi server[%s] failed, because %s",
                    callback.val$context.getInventory().getUuid(), callback.val$msg.getIscsiServerUuid(), reply.getError().getDetails()));
        }
        // Runs on both outcomes, so a failed login never reports an error to the loop.
        callback.val$completion.done();
    }
}
