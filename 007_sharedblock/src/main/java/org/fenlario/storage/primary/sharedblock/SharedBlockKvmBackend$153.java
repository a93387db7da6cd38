/*
 * Flow-done handler for a snapshot shrink. When the flow finishes, it reports the reply captured
 * at construction to the caller's ReturnValueCompletion as a success. handle first sets the thread
 * context. It then packs this handler and the flow data into a closure and runs that closure under
 * AsyncBackupAspect's around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$153 extends FlowDoneHandler {
    final SharedBlockKvmBackend this$0;
    private final ReturnValueCompletion val$completion;
    private final ShrinkVolumeSnapshotOnPrimaryStorageReply val$sreply;

    SharedBlockKvmBackend$153(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, ShrinkVolumeSnapshotOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$completion = completion;
        this.val$sreply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$153 ajc$this=this;
        Object[] args={ajc$this,data};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$153$AjcClosure1(args));
        
    }
    /**
     * The flow's data map is never read. success always carries the reply fixed in the
     * constructor, not a value taken from the flow.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$153 ajc$this, Map data) {
        ajc$this.val$completion.success(ajc$this.val$sreply);
    }
}
