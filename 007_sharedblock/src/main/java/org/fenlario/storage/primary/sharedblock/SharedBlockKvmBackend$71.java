/*
 * Converts an agent response that carries capacity figures into a
 * PrimaryStorageBase.PhysicalCapacityUsage for the wrapped completion. success(rsp) and
 * fail(errorCode) each apply SetThreadContextAspect before-advice, then give a closure to
 * AsyncBackupAspect around-advice. That closure calls *_aroundBody2 or *_aroundBody6, which wraps
 * a further closure in CompletionSingleCallAspect around-advice. The innermost *_aroundBody0 or
 * *_aroundBody4 notifies the wrapped completion. The constructor passes the instance to
 * HasThreadContextAspect after-advice once its fields are set.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.PrimaryStorageBase;

class SharedBlockKvmBackend$71 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend backend;
    /**
     * Raw-typed target: it receives a PhysicalCapacityUsage on success, not the AgentRsp itself,
     * or the error code unchanged on failure.
     */
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$71(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup aspect
    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array is {this, rsp}; AjcClosure3 and AjcClosure1 cast slot 0 to this type and slot
        // 1 to AgentRsp, so the order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$71$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array is {this, errorCode}, the layout the fail closures cast from.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$71$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$71 self, SharedBlockKvmCommands.AgentRsp rsp) {
        // Copies the two capacities across with no conversion or check: a response with
        // totalCapacity 100 and availableCapacity 40 yields usage 100 and 40. A null rsp throws
        // NullPointerException here, before the completion is called.
        PrimaryStorageBase.PhysicalCapacityUsage usage = new PrimaryStorageBase.PhysicalCapacityUsage();
        usage.totalPhysicalSize = rsp.totalCapacity;
        usage.availablePhysicalSize = rsp.availableCapacity;
        self.completion.success(usage);
    }

    // guards the body so the completion is only called once
    static final void success_aroundBody2(SharedBlockKvmBackend$71 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$71$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$71 self, ErrorCode errorCode) {
        // The failure is forwarded with the same ErrorCode and no usage object is built.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$71 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$71$AjcClosure5(args));
    }
}
