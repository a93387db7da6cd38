/*
 * Completion owned by the flow step ...$2$13: success moves the flow trigger on and failure fails
 * it. Neither goes straight to the trigger. Each callback first runs the thread-context before
 * advice. It then passes a closure to the async-backup around advice. That closure reaches
 * success_aroundBody2 or fail_aroundBody6, which wrap the innermost body in the single-call around
 * advice through a second closure. Within this class, only success_aroundBody0 and
 * fail_aroundBody4 act on the trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

    class BlockPrimaryStorageBase$ImageCache$2$13$1 extends Completion {
        final BlockPrimaryStorageBase$ImageCache$2$13 enclosingFlow;
        /**
         * The flow trigger that this completion finally advances or fails.
         */
        private final FlowTrigger trigger;

        BlockPrimaryStorageBase$ImageCache$2$13$1(BlockPrimaryStorageBase$ImageCache$2$13 enclosingFlow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
            super(backup, backups);
            this.enclosingFlow = enclosingFlow;
            this.trigger = trigger;
            // Hands the new completion to the thread-context aspect's after advice at the end of
            // construction, before any callback can arrive.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        // AspectJ-woven: the body runs inside the async-backup and single-call advices
        @Override
        public void success() {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[1];
            args[0] = this;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                    new BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure3(args));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            // Slot 0 is this completion and slot 1 the error; the fail closures read the error
            // from index 1 of their stored state.
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                    new BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure7(args));
        }

        /**
         * Innermost success body, reached only through the single-call advice via AjcClosure1.
         */
        static final void success_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$13$1 completion) {
            completion.trigger.next();
        }

        /**
         * Reached from the async-backup advice via AjcClosure3. The trigger moves on only if the
         * single-call around advice proceeds into AjcClosure1.
         */
        static final void success_aroundBody2(BlockPrimaryStorageBase$ImageCache$2$13$1 completion) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[1];
            args[0] = completion;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                    new BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure1(args));
        }

        /**
         * Innermost fail body, reached only through the single-call advice via AjcClosure5; the
         * error reaches the flow unchanged.
         */
        static final void fail_aroundBody4(BlockPrimaryStorageBase$ImageCache$2$13$1 completion, ErrorCode errorCode) {
            completion.trigger.fail(errorCode);
        }

        /**
         * Reached from the async-backup advice via AjcClosure7. The trigger is failed only if the
         * single-call around advice proceeds.
         */
        static final void fail_aroundBody6(BlockPrimaryStorageBase$ImageCache$2$13$1 completion, ErrorCode errorCode) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = completion;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                    new BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure5(args));
        }
    }
