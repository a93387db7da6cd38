/*
 * Ends the volume encryption conversion flow when it succeeds. handle runs the thread-context
 * before advice, then passes the async-backup around advice a closure holding this handler and the
 * flow data. The body, handle_aroundBody0, builds a ConvertVolumeEncryptionOnPrimaryStorageReply
 * from that data and passes it to the stored completion's success.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;

class ConvertVolumeEncryptionDoneHandler extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;

    ConvertVolumeEncryptionDoneHandler(SharedBlockKvmBackend backend, AsyncBackup backup, ReturnValueCompletion completion) {
        super(backup);
        this.backend = backend;
        this.completion = completion;
        // The thread-context after advice receives this instance only after backend and completion
        // are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new ConvertVolumeEncryptionDoneHandlerAjcClosure1(new Object[]{this, data}));
    }

    // actual handler body, run inside the async-backup advice
    static final void handle_aroundBody0(ConvertVolumeEncryptionDoneHandler handler, Map data) {
        ConvertVolumeEncryptionOnPrimaryStorageReply reply = new ConvertVolumeEncryptionOnPrimaryStorageReply();
        // ConvertVolumeEncryptionFlowCompletion puts actualSizes into the flow data on success; if
        // the key is absent, get returns null and the reply carries null sizes.
        reply.setActualSizes((Map) data.get("actualSizes"));
        handler.completion.success(reply);
    }
}
