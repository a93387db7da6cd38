/*
 * Turns a message-bus reply into a Completion outcome: a failed reply passes its error to fail, a
 * successful one calls success with no value. The run method sets the thread context, then hands
 * the body to AsyncBackupAspect's around advice through DeleteCallBackClosure1, which calls
 * run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class DeleteCallBack extends CloudBusCallBack {
    final SharedBlockKvmBackend backend;
    private final Completion completion;

    DeleteCallBack(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] parents, Completion completion) {
        super(parent, parents);
        this.backend = backend;
        this.completion = completion;
        // Runs the thread-context after-advice on the finished callback, paired with the
        // before-advice that run applies first.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = ret;
        // Slot 0 holds this callback and slot 1 the reply; the closure reads them in that order.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new DeleteCallBackClosure1(os));
    }

    /**
     * Exactly one of fail or success reaches the completion for each reply.
     */
    static final void run_aroundBody0(DeleteCallBack callBack, MessageReply ret) {
        if (!ret.isSuccess()) {
            callBack.completion.fail(ret.getError());
            return;
        }

        callBack.completion.success();
    }
}
