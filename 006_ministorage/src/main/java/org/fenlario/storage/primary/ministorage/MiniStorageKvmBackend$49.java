/*
 * Finishes a flow by handing the stored DownloadBitsFromZBoxReply to the outer completion's
 * success. handle() first runs SetThreadContextAspect's before-advice. It then packs itself and
 * the data map into MiniStorageKvmBackend$49$AjcClosure1 and passes that to AsyncBackupAspect's
 * around-advice. The advice reaches handle_aroundBody0 through that closure's run().
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.zbox.DownloadBitsFromZBoxReply;

class MiniStorageKvmBackend$49 extends FlowDoneHandler {
    private final ReturnValueCompletion completion;
    private final DownloadBitsFromZBoxReply reply;
    final MiniStorageKvmBackend backend;

    MiniStorageKvmBackend$49(MiniStorageKvmBackend outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion outerCompletion, DownloadBitsFromZBoxReply downloadReply) {
        backend = outer;
        completion = outerCompletion;
        reply = downloadReply;
        super(backup, backups);
        // This advice runs only after every field is assigned, so it receives a handler whose
        // completion and reply are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MiniStorageKvmBackend$49$AjcClosure1(args));
    }

    // body of handle(), run through the aspect closure
    static final void handle_aroundBody0(MiniStorageKvmBackend$49 handler, Map data) {
        // The data map is not consulted; the reply reported is the one captured at construction.
        handler.completion.success(handler.reply);
    }
}
