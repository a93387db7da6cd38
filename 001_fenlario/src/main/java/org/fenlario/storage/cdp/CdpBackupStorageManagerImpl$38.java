/*
 * Relays the result of a cancel-recovery request to whoever sent a CancelVmVolumesRecoveryMsg. run
 * calls SetThreadContextAspect and then an AsyncBackupAspect around advice. That advice's closure
 * reaches run_aroundBody0, which builds a fresh reply and sends it on the outer manager's bus.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryMsg;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryReply;

class CdpBackupStorageManagerImpl$38 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl this$0;

    private final CancelVmVolumesRecoveryMsg msg;

    CdpBackupStorageManagerImpl$38(CdpBackupStorageManagerImpl outer, AsyncBackup parent, AsyncBackup[] others, CancelVmVolumesRecoveryMsg msg) {
        super(parent, others);
        this$0 = outer;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$38$AjcClosure1(args));
    }

    /**
     * A failed reply has its error copied through unless the error details contain the phrase
     * below. For example, a failure whose details mention no matched job to cancel yields an
     * error-free reply, while any other failure returns its ErrorCode. A successful reply never
     * gets an error.
     */
    static final void run_aroundBody0(CdpBackupStorageManagerImpl$38 self, MessageReply r) {
        CancelVmVolumesRecoveryReply reply = new CancelVmVolumesRecoveryReply();
        // having no job to cancel is not reported as a failure
        if (!r.isSuccess() && !r.getError().getDetails().contains("no matched job to cancel")) {
            reply.setError(r.getError());
        }
        self.this$0.bus.reply(self.msg, reply);
    }
}
