/*
 * Done handler of the delete workflow. handle sets thread context for this handler, then runs
 * through AsyncBackupAspect's around advice with DeleteBitsDoneClosure. The closure calls
 * handleBody, which reports success on the stored completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class DeleteBitsDoneHandler extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    private final Completion completion;

    DeleteBitsDoneHandler(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Registers this handler with HasThreadContextAspect as soon as it is constructed.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new DeleteBitsDoneClosure(new Object[]{this, data}));
    }

    static void handleBody(DeleteBitsDoneHandler handler, Map data) {
        // The workflow data map is not read; reaching the done handler is enough to report success
        // to the caller.
        handler.completion.success();
    }
}
