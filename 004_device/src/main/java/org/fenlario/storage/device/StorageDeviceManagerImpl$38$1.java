/*
 * Reply callback for one per-host NVMe refresh inside the host loop of
 * StorageDeviceManagerImpl$38; it reports each reply to that host's WhileCompletion so the loop
 * can advance or finish. run() first applies the thread-context before advice, then hands a
 * closure to the async-backup around advice, which reaches runBody when it proceeds.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class StorageDeviceManagerImpl$38$1 extends CloudBusCallBack {
    final StorageDeviceManagerImpl$38 outer;
    private final WhileCompletion whileCompletion;

    StorageDeviceManagerImpl$38$1(StorageDeviceManagerImpl$38 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = flow;
        this.whileCompletion = completion;
        // Once the fields are set, the instance is handed to the thread-context aspect's after
        // advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    @Override
    public void run(MessageReply msgReply)  {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new StorageDeviceManagerImpl$38$1$AjcClosure1(new Object[]{this, msgReply}));
    }

    // a failed refresh ends the whole loop
    static final void runBody(StorageDeviceManagerImpl$38$1 callback, MessageReply msgReply) {
                // The error is recorded before allDone(), so the loop's final completion finds it
                // in its error list.
                if (!msgReply.isSuccess()) {
                    callback.whileCompletion.addError(msgReply.getError());
                    callback.whileCompletion.allDone();
                } else {
                    // done() signals that this host finished without error.
                    callback.whileCompletion.done();
                }
              }
}
