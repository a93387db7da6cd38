/*
 * A queued task that disables a CBT task in answer to a DisableCbtTaskMsg. Tasks that return the
 * same sync signature run one after another on their chain. run sets the thread context, then
 * passes through an asynchronous-backup around advice and a log-safe around advice before runBody
 * hands the message to the manager. The completion built in runBody replies to the message and
 * calls chain.next, so the chain moves on only after the manager reports back.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.core.AsyncBackup;

class DisableCbtTaskChainTask extends ChainTask {
    final CbtBackupManagerImpl manager;
    private final String syncSignature;
    private final DisableCbtTaskMsg msg;

    DisableCbtTaskChainTask(CbtBackupManagerImpl manager, AsyncBackup one, AsyncBackup[] others, String syncSignature,
            DisableCbtTaskMsg msg) {
        super(one, others);
        this.manager = manager;
        this.syncSignature = syncSignature;
        this.msg = msg;
        // The thread-context advice sits inside try so that the mask-words advice in finally still
        // runs if it throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Tasks that share this value run one after another on the same chain.
        return syncSignature;
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new DisableCbtTaskChainTaskAjcClosure3(args));
    }

    @Override
    public String getName() {
        // The task is named by the message UUID: for example, UUID abc gives disable-cbt-task-abc.
        return String.format("disable-cbt-task-%s", msg.getUuid());
    }

    // the actual task body, reached through LogSafeAspect
    static final void runBody(DisableCbtTaskChainTask task, SyncTaskChain chain) {
        // The chain serves as the completion's primary async backup and also as the chain it
        // advances; nothing here calls next, so only the completion releases the chain.
        task.manager.disableCbtTask(task.msg,
                new DisableCbtTaskCompletion(task, chain, new AsyncBackup[0], task.msg, chain));
    }

    static final void runGuarded(DisableCbtTaskChainTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new DisableCbtTaskChainTaskAjcClosure1(args));
    }
}
