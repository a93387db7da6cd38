/*
 * The reply side of a disable-CBT-task request: it answers the original message on both paths and
 * then releases the sync chain. On success it marks the task Stopped and sends the reply without
 * an error. On failure it sets the error code on the reply and leaves the task status alone. Both
 * paths go through the same layers: thread context, an asynchronous-backup around advice, a
 * single-call around advice, then the static body.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.cbt.DisableCbtTaskReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DisableCbtTaskCompletion extends Completion {
    /**
     * Created in the constructor and shared by both bodies; only the failure path fills in an
     * error before sending it.
     */
    final DisableCbtTaskReply reply;
    final DisableCbtTaskChainTask task;
    private final DisableCbtTaskMsg msg;
    private final SyncTaskChain chain;

    DisableCbtTaskCompletion(DisableCbtTaskChainTask task, AsyncBackup one, AsyncBackup[] others,
            DisableCbtTaskMsg msg, SyncTaskChain chain) {
        super(one, others);
        this.task = task;
        this.msg = msg;
        this.chain = chain;
        try {
            // The reply is built inside try so that the thread-context after advice in finally
            // runs even if building the reply throws.
            reply = new DisableCbtTaskReply();
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DisableCbtTaskCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DisableCbtTaskCompletionAjcClosure7(args));
    }

    static final void successBody(DisableCbtTaskCompletion completion) {
        // The order is status update, then reply, then chain.next; next comes last so that the
        // next task with this signature starts only after this message is answered.
        completion.task.manager.changeCbtTaskStatus(completion.msg.getUuid(), CbtTaskStatus.Stopped);
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    static final void successGuarded(DisableCbtTaskCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DisableCbtTaskCompletionAjcClosure1(args));
    }

    static final void failBody(DisableCbtTaskCompletion completion, ErrorCode errorCode) {
        // Failure leaves the task status as it was; the caller learns of the error only from the
        // reply.
        completion.reply.setError(errorCode);
        completion.task.manager.bus.reply(completion.msg, completion.reply);
        // next is called on failure too; without it, later tasks queued under the same sync
        // signature would stay queued.
        completion.chain.next();
    }

    static final void failGuarded(DisableCbtTaskCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DisableCbtTaskCompletionAjcClosure5(args));
    }
}
