/*
 * Sends the result of a create-temporary-volume-from-snapshot request back over the storage base's
 * bus. Each outcome passes through three layers in a fixed order. success goes to AsyncBackup
 * advice with AjcClosure3, which calls success_aroundBody2; that passes AjcClosure1 to
 * CompletionSingleCall advice, which reaches success_aroundBody0. fail follows the same chain
 * through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4. The message stored at
 * construction is the reply target.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

    class SharedBlockGroupPrimaryStorageBase$32 extends ReturnValueCompletion<CreateTemporaryVolumeFromSnapshotReply> {
        /**
         * Owning storage base; only its bus is used here, to send replies.
         */
        final SharedBlockGroupPrimaryStorageBase base;

        // woven: the reply goes through the AsyncBackup aspect, then the CompletionSingleCall aspect
        @Override
        public void success(CreateTemporaryVolumeFromSnapshotReply returnValue) {
            // Thread context is set before the aspects run, so every inner layer sees it.
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            // The closure built from this array is what the advice runs: slot 0 is this
            // completion, slot 1 the reply.
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = returnValue;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new SharedBlockGroupPrimaryStorageBase$32$AjcClosure3(args));
        }

        static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$32 self,
                CreateTemporaryVolumeFromSnapshotReply returnValue) {
            // The reply received is forwarded as is; this completion adds nothing to it.
            self.base.bus.reply(self.msg, returnValue);
        }

        static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$32 self,
                CreateTemporaryVolumeFromSnapshotReply reply) {
            // Second layer: CompletionSingleCall advice gets the same completion and reply and
            // decides whether AjcClosure1 runs the reply body.
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                    new SharedBlockGroupPrimaryStorageBase$32$AjcClosure1(args));
        }

        /**
         * Request whose sender gets the reply on both paths.
         */
        private final CreateTemporaryVolumeFromSnapshotMsg msg;

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new SharedBlockGroupPrimaryStorageBase$32$AjcClosure7(args));
        }

        static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$32 self, ErrorCode errorCode) {
            // A new reply carrying only the error code, so no partial result reaches the
            // requester.
            CreateTemporaryVolumeFromSnapshotReply reply = new CreateTemporaryVolumeFromSnapshotReply();
            reply.setError(errorCode);
            self.base.bus.reply(self.msg, reply);
        }

        static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$32 self, ErrorCode code) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = code;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                    new SharedBlockGroupPrimaryStorageBase$32$AjcClosure5(args));
        }

        /**
         * Fields are stored before the thread-context advice runs, and that advice is the last
         * step.
         */
        SharedBlockGroupPrimaryStorageBase$32(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CreateTemporaryVolumeFromSnapshotMsg msg) {
            this.base = base;
            this.msg = msg;
            super(backup, backups);
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }
