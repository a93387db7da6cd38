/*
 * Flow-done handler that reports success to a caller's Completion once a workflow finishes. handle
 * first runs SetThreadContextAspect's before advice. It then hands AsyncBackupAspect's around
 * advice a closure holding this handler and the data map. When that advice proceeds, the closure
 * calls handle_aroundBody0, which calls completion.success() and does nothing with the map.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CdpBackupStorageManagerImpl$26 extends FlowDoneHandler {

    final CdpBackupStorageManagerImpl outer;

    private final Completion completion;

    CdpBackupStorageManagerImpl$26(CdpBackupStorageManagerImpl outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        this.outer = outer;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        // HasThreadContextAspect's after advice runs once the completion field and the super
        // constructor are set, so it sees a fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new CdpBackupStorageManagerImpl$26$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * Holds the real handler body and is reached through
     * CdpBackupStorageManagerImpl$26$AjcClosure1. Around advice that does not proceed keeps
     * completion.success() from being called.
     */
    static final void handle_aroundBody0(final CdpBackupStorageManagerImpl$26 ajc$this, final Map data) {
        ajc$this.completion.success();
    }
}
