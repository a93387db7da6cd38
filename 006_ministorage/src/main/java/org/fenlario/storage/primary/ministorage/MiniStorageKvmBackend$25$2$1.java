/*
 * Completion for the resize call to the host agent. A successful HTTP round trip still fails the
 * chain if the agent reports failure. A transport failure arrives through fail and is passed on
 * unchanged. Each entry point runs the thread-context before advice, then the AsyncBackupAspect
 * around advice, whose closure enters aroundBody2 or aroundBody6. Those add the
 * CompletionSingleCallAspect around advice, whose closure enters aroundBody0 or aroundBody4, where
 * the chain is actually moved.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Keeps only the trigger, because the resize response carries everything needed to decide success
 * or failure.
 */
class MiniStorageKvmBackend$25$2$1 extends ReturnValueCompletion<MiniStorageKvmCommands.ResizeVolumeRsp> {
    final MiniStorageKvmBackend$25$2 outer;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$25$2$1(MiniStorageKvmBackend$25$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.outer = outer;
        final FlowTrigger trigger1 = trigger;
        this.trigger = trigger1;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        {
            final Object args[] = new Object[]{this, rsp};
            final MiniStorageKvmBackend$25$2$1$AjcClosure3 closure = new MiniStorageKvmBackend$25$2$1$AjcClosure3(args);

            // AjcClosure3 built from {this, rsp} is what lets this advice proceed into
            // success_aroundBody2 with the same response.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
        }
    } // End of success(ResizeVolumeRsp)

    /**
     * Middle layer: state[1] of the closure built here holds rsp, which AjcClosure1 reads back and
     * passes to the body.
     */
    static final void success_aroundBody2(MiniStorageKvmBackend$25$2$1 completion, MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
        {
            final Object args[] = new Object[]{completion, rsp};
            final MiniStorageKvmBackend$25$2$1$AjcClosure1 closure = new MiniStorageKvmBackend$25$2$1$AjcClosure1(args);

            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, closure);
        }

    }

    static final void success_aroundBody0(MiniStorageKvmBackend$25$2$1 completion, MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
        // Example: a response with success true moves the chain to its next flow. A response with
        // success false and some error text fails the chain, even though the HTTP call itself
        // completed.
        if (rsp.success) {
            completion.trigger.next();
        } else {
            // The agent's error text is used as the format string with an empty argument array, so
            // the message is built from that text alone.
            completion.trigger.fail(Platform.operr(rsp.error, new Object[0]));
        }

    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        {
            final Object args[] = new Object[]{this, errorCode};
            final MiniStorageKvmBackend$25$2$1$AjcClosure7 closure = new MiniStorageKvmBackend$25$2$1$AjcClosure7(args);

            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
        }
    } // End of fail(ErrorCode)

    static final void fail_aroundBody6(MiniStorageKvmBackend$25$2$1 completion, ErrorCode errorCode) {
        {
            final Object args[] = new Object[]{completion, errorCode};
            final MiniStorageKvmBackend$25$2$1$AjcClosure5 closure = new MiniStorageKvmBackend$25$2$1$AjcClosure5(args);

            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, closure);
        }

    }

    /**
     * HTTP-level failure: the sender's error code goes to the chain as is, without an operr
     * wrapper.
     */
    static final void fail_aroundBody4(MiniStorageKvmBackend$25$2$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }
}
