/*
 * Done handler of the create-template share flow. When the flow finishes, it fills the shared
 * reply with the source volume's format and the backup storage install path recorded on the share
 * flow, then reports that reply through the caller's completion. handle runs the thread context
 * before advice, then hands the work to the async backup around advice as a closure holding the
 * handler and data.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$50$4 extends FlowDoneHandler {
    final SharedBlockKvmBackend$50 outer;
    /**
     * Same reply object the share flow also passes to the temporary template step; this handler
     * adds two fields to it before returning it.
     */
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final VolumeInventory volume;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$50$4(SharedBlockKvmBackend$50 shareFlow, AsyncBackup backup, AsyncBackup[] backups, CreateTemplateFromVolumeOnPrimaryStorageReply reply, VolumeInventory volume, ReturnValueCompletion completion) {
        this.outer = shareFlow;
        this.reply = reply;
        this.volume = volume;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven body, called back by the AspectJ around closure.
    static final void handle_aroundBody0(SharedBlockKvmBackend$50$4 target, Map data) {
        target.reply.setFormat(target.volume.getFormat());
        // Read at completion time, since the share flow's field is mutable and is not set when
        // this handler is built.
        target.reply.setTemplateBackupStorageInstallPath(target.outer.backupStorageInstallPath);
        // The filled reply goes to the caller as the success value; nothing is returned here.
        target.completion.success(target.reply);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$50$4$AjcClosure1(new Object[]{this, data}));
    }
}
