/*
 * Completion that, once a backup has been synced to remote storage, runs the job's remote
 * retention if the job asks for it. Each callback first sets thread context and then gives a
 * closure to the async backup aspect's around advice, so the body methods are reached through
 * closures and not by direct calls. The fail closure calls fail_aroundBody6, which wraps a further
 * closure in the single-call aspect. On failure the body does nothing.
 */
package org.fenlario.storage.backup;

import java.util.Collections;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CreateVmBackupJob$7 extends Completion {
    /**
     * Owning job, read by the success body for the retention check, the remote policy and the
     * remote storage UUID.
     */
    final CreateVmBackupJob job;

    CreateVmBackupJob$7(final CreateVmBackupJob job, AsyncBackup backup, AsyncBackup... backups) {
        super(backup, backups);
        this.job = job;
        // Hands the completion to the thread-context aspect after the job field has been set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // woven advice: set thread context, then run the body through the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The success body is not called here; the aspect gets a closure holding this completion
        // and decides when to run it.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CreateVmBackupJob$7$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Completion goes in slot 0 and the error code in slot 1, which is where the fail closure
        // reads them.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CreateVmBackupJob$7$AjcClosure7(args));
    }

    /**
     * Only a remote retention runs: doRetention gets the job's remote policy and a one-element
     * immutable list holding just the remote backup storage UUID.
     */
    static final void success_aroundBody0(CreateVmBackupJob$7 completion) {
        /**
         * 同步结果到远端备份存储后，是否进行保留策略
         */
        if (completion.job.needRemoteRetention()) {
            completion.job.doRetention(completion.job.remoteRetentionPolicy,
                    Collections.singletonList(completion.job.remoteBackupStorageUuid));
        }
    }

    // ensures the success body is invoked only once
    static final void success_aroundBody2(CreateVmBackupJob$7 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CreateVmBackupJob$7$AjcClosure1(args));
    }

    /**
     * The failure body is empty, so a failed sync triggers no retention.
     */
    static final void fail_aroundBody4(CreateVmBackupJob$7 completion, ErrorCode errorCode) {}

    // ensures the fail body is invoked only once
    static final void fail_aroundBody6(CreateVmBackupJob$7 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CreateVmBackupJob$7$AjcClosure5(args));
    }
}
