/*
 * Completion for creating a volume from cache. On success it stores the reported actual size on
 * the enclosing flow, updates the volume size when the response carries one, and moves the flow
 * on. On failure it fails the trigger. success and fail each pass through two layers of advice:
 * AsyncBackupAspect runs the outer aroundBody (2 or 6), which runs the inner body (0 or 4) inside
 * CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$16$2$1
extends ReturnValueCompletion<SharedBlockKvmCommands.CreateVolumeFromCacheRsp> {
    SharedBlockKvmBackend$16$2$1(SharedBlockKvmBackend$16$2 backend$16$2, AsyncBackup backup, AsyncBackup[] backups, VolumeInventory volume, FlowTrigger trigger) {
        super(backup, backups);
        this.backend$16$2 = backend$16$2;
        this.volume = volume;
        this.trigger = trigger;
        // Called last, after all three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend$16$2 backend$16$2;
    private final VolumeInventory volume;
    private final FlowTrigger trigger;

    @Override
    public void success(SharedBlockKvmCommands.CreateVolumeFromCacheRsp rsp) {
        // The thread context is set first. Then AsyncBackupAspect runs AjcClosure3, which leads to
        // success_aroundBody2.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$16$2$1$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same order as success: thread context first, then AsyncBackupAspect through AjcClosure7
        // into fail_aroundBody6.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$16$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // body of success, invoked through the single-call advice
    static final void success_aroundBody0(SharedBlockKvmBackend$16$2$1 self,
            SharedBlockKvmCommands.CreateVolumeFromCacheRsp rsp) {
        // actualSize is copied even when it is null. Only size is checked before use.
        self.backend$16$2.flow.actualSize = rsp.actualSize;
        // A null size leaves the inventory's existing size unchanged. For example, a response with
        // size 10737418240 overwrites it, and one without size keeps the old value.
        if (rsp.size != null) {
            self.volume.setSize(rsp.size);
        }
        self.trigger.next();
    }

    /**
     * Middle layer of success. It is reached from AjcClosure3 and hands the real body to
     * CompletionSingleCallAspect through AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$16$2$1 self,
            SharedBlockKvmCommands.CreateVolumeFromCacheRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$16$2$1$AjcClosure1(new Object[]{self, rsp}));
    }

    // body of fail, invoked through the single-call advice
    static final void fail_aroundBody4(SharedBlockKvmBackend$16$2$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    /**
     * Middle layer of fail. It is reached from AjcClosure7 and hands fail_aroundBody4 to
     * CompletionSingleCallAspect through AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$16$2$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$16$2$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
