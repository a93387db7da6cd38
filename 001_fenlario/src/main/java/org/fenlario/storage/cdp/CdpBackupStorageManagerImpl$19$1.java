/*
 * Completion handed to the manager while one revert-from-CDP-backup task holds its queue slot; it
 * passes the outcome to the caller's completion and then releases the queue. The public success
 * and fail methods first set up thread context, then go through an async-backup around advice,
 * which in turn runs a single-call guard, before the plain bodies run. In both bodies the caller's
 * completion is told first and chain.next() runs second, so the next queued task with the same
 * signature starts only after the caller has the result.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$19$1 extends Completion {

static final void success_aroundBody0(CdpBackupStorageManagerImpl$19$1 self) {
                     // The caller learns of success before the queue moves on; swapping these
                     // lines would let the next task for the same group and VM start before this
                     // result is delivered.
                     self.completion.success();
                     self.chain.next();
                 }

static final void success_aroundBody2(CdpBackupStorageManagerImpl$19$1 self) {
                     // guard the completion against being called more than once
                     CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                             new CdpBackupStorageManagerImpl$19$1$AjcClosure1(new Object[]{self}));
                 }

static final void fail_aroundBody4(CdpBackupStorageManagerImpl$19$1 self, ErrorCode errorCode) {
                    // Same order as success: report the error, then call next(), so a failure
                    // still frees the queue slot instead of blocking later tasks with the same
                    // signature.
                    self.completion.fail(errorCode);
                    self.chain.next();
                }

static final void fail_aroundBody6(CdpBackupStorageManagerImpl$19$1 self, ErrorCode errorCode) {
                    // Fail-path counterpart of the success guard: the single-call advice wraps the
                    // closure that runs the fail body with this error.
                    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                            new CdpBackupStorageManagerImpl$19$1$AjcClosure5(new Object[]{self, errorCode}));
                }

CdpBackupStorageManagerImpl$19$1(CdpBackupStorageManagerImpl$19 outer, AsyncBackup one, AsyncBackup[] others, Completion completion, SyncTaskChain chain) {
        super(one, others);
        this.outer = outer;
        this.completion = completion;
        this.chain = chain;
        // Called only after outer, completion and chain are assigned, so the advice is applied to
        // a fully set-up instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

/**
 * The caller's completion, which receives the same outcome this object receives.
 */
private final Completion completion;

/**
 * Queue handle of the owning task; next() is called on both the success and the fail path once the
 * outcome has been passed on.
 */
private final SyncTaskChain chain;

final CdpBackupStorageManagerImpl$19 outer;

@Override
public  void success() {
                    // Thread context is set before the around advice, so every layer below runs
                    // with it in place.
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                            new CdpBackupStorageManagerImpl$19$1$AjcClosure3(new Object[]{this}));
                }

@Override
public  void fail(ErrorCode errorCode) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
                    // Same layering as success: thread context, then async-backup advice, then the
                    // closure that leads to the single-call guard and the fail body.
                    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                            new CdpBackupStorageManagerImpl$19$1$AjcClosure7(new Object[]{this, errorCode}));
                }
}
