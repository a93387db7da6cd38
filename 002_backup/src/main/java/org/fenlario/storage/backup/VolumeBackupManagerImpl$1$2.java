/*
 * Bus callback that reports one message reply into a shared WhileCompletion: a successful reply
 * just marks the step done, and a failed one records its error first. run() applies the
 * thread-context before-advice, then hands the body to AsyncBackupAspect's around-advice through
 * an AjcClosure1 that calls run_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$1$2 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$1 cls;
    /**
     * Collector shared with other steps; each reply calls done() once, on either branch.
     */
    private final WhileCompletion val$whileCompletion;

    VolumeBackupManagerImpl$1$2(VolumeBackupManagerImpl$1 cls, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.cls = cls;
        this.val$whileCompletion = whileCompletion;
        // After-advice applied once construction finishes, with the new callback as argument.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        VolumeBackupManagerImpl$1$2 callBack = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(callBack);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(callBack, new VolumeBackupManagerImpl$1$2$AjcClosure1(new Object[]{callBack, reply}));
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$1$2 callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            callBack.val$whileCompletion.done();
            return;
        }
        // The error is added before done() so the collector already holds it when this step counts
        // as finished.
        callBack.val$whileCompletion.addError(reply.getError());
        callBack.val$whileCompletion.done();
    }
}
