/*
 * Bus callback that calls done on a WhileCompletion once a reply arrives. The reply path runs
 * through the thread-context before advice and the async-backup around advice.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class StorageDeviceManagerImpl$33 extends CloudBusCallBack {
    StorageDeviceManagerImpl$33(StorageDeviceManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Runs the thread-context before advice first, then lets the async-backup around advice
     * proceed to run_aroundBody0 with this callback and the reply.
     */
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceManagerImpl$33$AjcClosure1(args));
    }

    static final void run_aroundBody0(StorageDeviceManagerImpl$33 self, MessageReply reply) {
        // The reply is never inspected. Error and success replies both lead to the same done call,
        // and no error from the reply is kept.
        self.whileCompletion.done();
    }

    final StorageDeviceManagerImpl outer;
    private final WhileCompletion whileCompletion;
}
