/*
 * Continues a shared block primary storage flow once an earlier step succeeds. It calls delete on
 * two shared block system tags for the owning storage's uuid, then asks the hypervisor backend to
 * run its attach hook for the captured cluster, passing along the caller's completion. A failure
 * skips that work and goes straight to the caller's completion. Both entry points first set the
 * thread context and then go through the async backup aspect. The body runs only when control
 * reaches the single call aspect's closure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$5 extends Completion {
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Backend, cluster uuid and outer completion are captured from the enclosing call; the outer
     * completion receives the final result on either path.
     */
    private final SharedBlockHypervisorBackend val$bkd;
    private final String val$clusterUuid;
    private final Completion val$completion;

    SharedBlockGroupPrimaryStorageBase$5(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, SharedBlockHypervisorBackend sharedBlockHypervisorBackend, String clusterUuid, Completion completion) {
        super(backup, backups);
        this.this$0 = sharedBlockGroupPrimaryStorageBase;
        this.val$bkd = sharedBlockHypervisorBackend;
        this.val$clusterUuid = clusterUuid;
        this.val$completion = completion;
        // Thread context after advice runs on this instance only once every captured field has
        // been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs wrapped by the thread context, async backup and single call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockGroupPrimaryStorageBase$5$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errc) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockGroupPrimaryStorageBase$5$AjcClosure7(new Object[]{this, errc}));
    }

    /**
     * Real success body. Both tag deletes come before attachHook, so the hook runs after both tags
     * are removed for this storage, and the hook's outcome reaches the caller through the outer
     * completion.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$5 ajc$this) {
        SharedBlockSystemTags.SHARED_BLOCK_TAKEOVER.delete(ajc$this.this$0.self.getUuid());
        SharedBlockSystemTags.SHARED_BLOCK_NOT_INITIALIZED.delete(ajc$this.this$0.self.getUuid());
        ajc$this.val$bkd.attachHook(ajc$this.val$clusterUuid, ajc$this.val$completion);
    }

    /**
     * Middle layer of success: wraps the real body in the single call aspect's around advice.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$5 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new SharedBlockGroupPrimaryStorageBase$5$AjcClosure1(new Object[]{ajc$this}));
    }

    /**
     * Real failure body: forwards the error code unchanged to the outer completion.
     */
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$5 ajc$this, ErrorCode errc) {
        ajc$this.val$completion.fail(errc);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$5 ajc$this, ErrorCode errc) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new SharedBlockGroupPrimaryStorageBase$5$AjcClosure5(new Object[]{ajc$this, errc}));
    }
}
