/*
 * Bus callback that reports one reply into a shared WhileCompletion: a failed reply adds its error
 * to that completion, and in either case done() is called on it. run first applies
 * SetThreadContextAspect, then hands the body to AsyncBackupAspect's around advice through the
 * closure $65$AjcClosure1.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$65 extends CloudBusCallBack {

    CdpBackupStorageManagerImpl$65(final CdpBackupStorageManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups, final WhileCompletion completion) {
        this.this$0 = this$0;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CdpBackupStorageManagerImpl$65$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(final CdpBackupStorageManagerImpl$65 ajc$this, final MessageReply reply) {
        // The error is added before done(), so it is already recorded when this reply is counted
        // as finished; a successful reply only calls done() and adds nothing.
        if (!reply.isSuccess()) {
            ajc$this.completion.addError(reply.getError());
            ajc$this.completion.done();
            return;
        } 

        ajc$this.completion.done();
    }

    final CdpBackupStorageManagerImpl this$0;

    private final WhileCompletion completion;
}
