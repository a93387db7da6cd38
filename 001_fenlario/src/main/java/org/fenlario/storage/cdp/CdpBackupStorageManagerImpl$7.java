/*
 * Flow-done handler that reports a finished workflow to a Completion by calling its success.
 * handle applies SetThreadContextAspect before-advice, then runs the body through
 * AsyncBackupAspect's around advice using $7$AjcClosure1.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CdpBackupStorageManagerImpl$7 extends FlowDoneHandler {

    CdpBackupStorageManagerImpl$7(final CdpBackupStorageManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        this.this$0 = manager;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new CdpBackupStorageManagerImpl$7$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The data map from the finished flow is ignored; success is called with no result whatever
     * the map holds, even when it is empty.
     */
    static final void handle_aroundBody0(final CdpBackupStorageManagerImpl$7 ajc$this, final Map data) {
        ajc$this.completion.success();
    }

    final CdpBackupStorageManagerImpl this$0;

    private final Completion completion;
}
