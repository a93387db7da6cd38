/*
 * Callback for deactivating one child install path, whose outcome always ends one iteration of the
 * surrounding WhileCompletion by calling done(), so a failing path does not stop the loop. Calls
 * to success() and fail() first pass SetThreadContextAspect before advice, then AsyncBackupAspect
 * around advice, and through a further closure reach CompletionSingleCallAspect around advice
 * before the bodies that touch whileCompletion run. On failure, an error naming childrenPath and
 * the error details is added to whileCompletion before done() is called.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$164$2$1 extends Completion {
            final SharedBlockKvmBackend$164$2 flow;
            private final WhileCompletion whileCompletion;
            private final String childrenPath;

            SharedBlockKvmBackend$164$2$1(SharedBlockKvmBackend$164$2 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, String childrenPath) {
                super(backup, backups);
                this.flow = flow;
                this.whileCompletion = whileCompletion;
                this.childrenPath = childrenPath;
                // The new object is handed to HasThreadContextAspect only after all three fields
                // are set.
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            @Override
            public void success() {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
                // The closure carries only this, since success() has no arguments; the errorCode
                // is added to the closure on the fail path.
                AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$164$2$1$AjcClosure3(new Object[]{this}));
            }

            @Override
            public void fail(ErrorCode errorCode) {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
                AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$164$2$1$AjcClosure7(new Object[]{this, errorCode}));
            }

            static final void success_aroundBody0(SharedBlockKvmBackend$164$2$1 ajc$this) {
                ajc$this.whileCompletion.done();
            }

            /**
             * The inner step: CompletionSingleCallAspect receives a closure that leads to
             * success_aroundBody0.
             */
            static final void success_aroundBody2(SharedBlockKvmBackend$164$2$1 ajc$this) {
                CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$164$2$1$AjcClosure1(new Object[]{ajc$this}));
            }

            static final void fail_aroundBody4(SharedBlockKvmBackend$164$2$1 ajc$this, ErrorCode errorCode) {
                // Example: if childrenPath is p1 and the error details are D, the recorded error
                // reads "active installPath p1 failed, because D".
                ajc$this.whileCompletion.addError(Platform.operr("active installPath %s failed, because %s", ajc$this.childrenPath, errorCode.getDetails()));
                // done() follows addError, so the loop still counts this path as finished and
                // moves on to the next one.
                ajc$this.whileCompletion.done();
            }

            static final void fail_aroundBody6(SharedBlockKvmBackend$164$2$1 ajc$this, ErrorCode errorCode) {
                CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$164$2$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
            }
        }
