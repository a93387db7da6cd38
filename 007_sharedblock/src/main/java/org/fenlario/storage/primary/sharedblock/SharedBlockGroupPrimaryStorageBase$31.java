/*
 * Answers a create-volume-from-snapshot request over the storage base's bus. On success it
 * forwards the reply it receives unchanged; on failure it builds an empty reply of the same type
 * that carries the error. Both paths set thread context first, then hand a closure holding this
 * completion and the argument to the AsyncBackup around advice. success_aroundBody2 and
 * fail_aroundBody6 then wrap the final reply bodies in the CompletionSingleCall advice. The
 * message captured at construction is the only link back to the requester.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

    class SharedBlockGroupPrimaryStorageBase$31 extends ReturnValueCompletion<CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply> {
        /**
         * Owning storage base; its bus sends every reply this completion produces.
         */
        final SharedBlockGroupPrimaryStorageBase base;

        // woven: the reply goes through the AsyncBackup aspect, then the CompletionSingleCall aspect
        @Override
        public void success(CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply returnValue) {
            // Thread context is set before either aspect runs, so the advice and the reply body
            // both run with it.
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            // Slot 0 holds this completion and slot 1 the reply; the closure keeps this array as
            // its state.
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = returnValue;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new SharedBlockGroupPrimaryStorageBase$31$AjcClosure3(args));
        }

        /**
         * Innermost success body: it replies to the captured message with the reply object it was
         * given, so anything already set on that reply reaches the requester as is.
         */
        static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$31 self,
                CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply returnValue) {
            self.base.bus.reply(self.msg, returnValue);
        }

        /**
         * Middle layer of the success path: it passes the same two-slot array to the
         * CompletionSingleCall around advice, which wraps the reply body.
         */
        static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$31 self,
                CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                    new SharedBlockGroupPrimaryStorageBase$31$AjcClosure1(args));
        }

        /**
         * Request being answered; the success path and the failure path both reply to it.
         */
        private final CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg;

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new SharedBlockGroupPrimaryStorageBase$31$AjcClosure7(args));
        }

        /**
         * Innermost failure body: the fresh reply holds only the error, so the requester gets a
         * failed reply with no result data.
         */
        static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$31 self, ErrorCode errorCode) {
            CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply = new CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply();
            reply.setError(errorCode);
            self.base.bus.reply(self.msg, reply);
        }

        static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$31 self, ErrorCode code) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = code;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                    new SharedBlockGroupPrimaryStorageBase$31$AjcClosure5(args));
        }

        /**
         * ReturnValueCompletion receives backup and backups; the thread-context advice runs last,
         * after every field is set.
         */
        SharedBlockGroupPrimaryStorageBase$31(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg) {
            this.base = base;
            this.msg = msg;
            super(backup, backups);
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }
