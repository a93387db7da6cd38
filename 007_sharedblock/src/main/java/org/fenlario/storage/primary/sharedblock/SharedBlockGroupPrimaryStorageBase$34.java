/*
 * Handles one host's agent call inside a while loop and always moves the loop on. Success and
 * failure both end in completion.done(), so a failed host only adds a warning and does not stop
 * the other iterations. As with the other completions, each outcome sets thread context and then
 * passes through AsyncBackup advice (AjcClosure3 or AjcClosure7) and CompletionSingleCall advice
 * (AjcClosure1 or AjcClosure5) before reaching its body. The response wrapper and the error code
 * are never read.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmResponseWrapper;

    class SharedBlockGroupPrimaryStorageBase$34 extends ReturnValueCompletion<KvmResponseWrapper> {
        /**
         * Owning storage base; not read in this class's bodies.
         */
        final SharedBlockGroupPrimaryStorageBase base;

        // woven: the result goes through the AsyncBackup aspect, then the CompletionSingleCall aspect
        @Override
        public void success(KvmResponseWrapper returnValue) {
            // Thread context is set first so that both aspects and the loop step run with it.
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = returnValue;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new SharedBlockGroupPrimaryStorageBase$34$AjcClosure3(args));
        }

        static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$34 self, KvmResponseWrapper returnValue) {
            // Marks only this iteration done; the loop's overall result is decided by the code
            // that owns the WhileCompletion.
            self.completion.done();
        }

        static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$34 self, KvmResponseWrapper wrapper) {
            // Wraps the innermost success body in CompletionSingleCall advice, with slot 0 as this
            // completion and slot 1 as the wrapper.
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = wrapper;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                    new SharedBlockGroupPrimaryStorageBase$34$AjcClosure1(args));
        }

        /**
         * Iteration handle of the enclosing while loop; each outcome calls done on it exactly
         * once.
         */
        private final WhileCompletion completion;

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new SharedBlockGroupPrimaryStorageBase$34$AjcClosure7(args));
        }

        static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$34 self, ErrorCode errorCode) {
            // Only the install path and host go into the warning, so the error code's details are
            // lost here.
            SharedBlockGroupPrimaryStorageBase.logger.warn(String.format("deactivate volume %s failed on host %s",
                    self.installPath, self.hostUuid));
            // Calling done after a failure, rather than passing the error on, is what lets the
            // loop continue with the next host.
            self.completion.done();
        }

        static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$34 self, ErrorCode code) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = code;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                    new SharedBlockGroupPrimaryStorageBase$34$AjcClosure5(args));
        }

        /**
         * Kept only for the failure warning; together with hostUuid it says which volume and host
         * failed.
         */
        private final String installPath;
        private final String hostUuid;

        /**
         * The constructor records the loop handle and the two log values, then calls the
         * superclass with the backups; the thread-context advice runs last.
         */
        SharedBlockGroupPrimaryStorageBase$34(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, String installPath, String hostUuid) {
            this.base = base;
            this.completion = completion;
            this.installPath = installPath;
            this.hostUuid = hostUuid;
            super(backup, backups);
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }
