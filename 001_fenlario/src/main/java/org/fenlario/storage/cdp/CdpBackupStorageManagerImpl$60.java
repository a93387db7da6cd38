/*
 * Bus callback for a cleanup request sent to a CDP server. Its only effect is an info log with the
 * backup storage uuid and the reply's correlation id. The reply is never checked for success, so
 * the same line is logged when the cleanup fails. Calls pass thread-context advice, then
 * async-backup advice, then a closure that reaches run_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$60 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl this$0;
    private final String bsUuid;

    CdpBackupStorageManagerImpl$60(CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            String bsUuid) {
        super(backup, backups);
        this.this$0 = manager;
        this.bsUuid = bsUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(org.fenlario.header.message.MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$60$AjcClosure1(args));
    }

    // actual body of run()
    static final void run_aroundBody0(CdpBackupStorageManagerImpl$60 self, MessageReply reply) {
        // bsUuid b and correlation id m give cleanup CDP server: b done, msgId=m.
        CdpBackupStorageManagerImpl.logger.info(String.format("cleanup CDP server: %s done, msgId=%s",
                self.bsUuid, reply.getCorrelationId()));
    }
}
