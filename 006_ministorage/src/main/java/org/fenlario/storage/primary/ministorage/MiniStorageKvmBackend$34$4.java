/*
 * Done handler for the template-creation flow that completes the caller's request with a reply.
 * handle sets the thread context and runs the real body through AsyncBackupAspect via AjcClosure1.
 * handle_aroundBody0 copies the volume's format and the enclosing task's backupStorageInstallPath
 * into the reply, then passes the reply to the completion.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$34$4 extends FlowDoneHandler {

    final MiniStorageKvmBackend$34 outer;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final VolumeInventory volume;
    /**
     * Raw-typed completion supplied by the caller; it receives the filled reply.
     */
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$34$4(MiniStorageKvmBackend$34 outer, AsyncBackup parent, AsyncBackup[] backups,
                               CreateTemplateFromVolumeOnPrimaryStorageReply reply, VolumeInventory volume,
                               ReturnValueCompletion completion) {
        super(parent, backups);
        this.outer = outer;
        this.reply = reply;
        this.volume = volume;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageKvmBackend$34$4$AjcClosure1(args));
    }

    // body of handle(), run inside the async backup aspect
    static final void handle_aroundBody0(MiniStorageKvmBackend$34$4 handler, Map data) {
        handler.reply.setFormat(handler.volume.getFormat());
        // Reads the path last stored by the upload step, which may be the path returned by the
        // uploader rather than the one first asked for.
        handler.reply.setTemplateBackupStorageInstallPath(handler.outer.backupStorageInstallPath);
        // The reply is passed to the completion as it is; the data map is not read.
        handler.completion.success(handler.reply);
    }
}
