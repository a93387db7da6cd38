/*
 * Fetches all shared block uuids seen by one host as a task on a sync chain. run sets the thread
 * context and wraps the work in the async-backup advice through
 * GetSharedBlockUuidsTaskAjcClosure3. That closure calls run_aroundBody2, which wraps the body in
 * the log-safe advice through GetSharedBlockUuidsTaskAjcClosure1. The body asks the backend
 * synchronously, hands the result to the future completion and then frees the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureReturnValueCompletion;

class GetSharedBlockUuidsTask extends ChainTask  {
    final SharedBlockKvmBackend backend;
    private final String hostUuid;
    private final FutureReturnValueCompletion completion;

    GetSharedBlockUuidsTask(SharedBlockKvmBackend backend, AsyncBackup backup, String hostUuid, FutureReturnValueCompletion completion) {
        super(backup);
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.completion = completion;
        // The finally block makes the mask-words after advice run even when the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // The signature depends only on hostUuid, so host abc gives
        // get-sharedblock-uuids-on-host-abc, the same string getName returns.
        return String.format("get-sharedblock-uuids-on-host-%s", hostUuid);
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new GetSharedBlockUuidsTaskAjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        return String.format("get-sharedblock-uuids-on-host-%s", hostUuid);
    }

    // actual task body, run inside the log-safe advice
    static final void run_aroundBody0(GetSharedBlockUuidsTask task, SyncTaskChain chain) {
        // The backend call blocks this task until it returns, and its value goes straight to the
        // future completion.
        task.completion.success(task.backend.doGetAllSharedBlockUuidsOnHost(task.hostUuid));
        // next is called only after success, so the next task for this signature starts after the
        // caller has the result.
        chain.next();
    }

    static final void run_aroundBody2(GetSharedBlockUuidsTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new GetSharedBlockUuidsTaskAjcClosure1(new Object[]{task, chain}));
    }
}
