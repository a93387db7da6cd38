/*
 * Final success handler for the workflow chain set up in VolumeBackupManagerImpl$37. When the
 * chain finishes, handle passes the flow data to AsyncBackupAspect's around advice through an
 * AroundClosure, and that closure calls handle_aroundBody0, which reports success to the caller's
 * completion.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VolumeBackupManagerImpl$37$4 extends FlowDoneHandler {
    final VolumeBackupManagerImpl$37 outer;
    private final Completion completion;
    VolumeBackupManagerImpl$37$4(final VolumeBackupManagerImpl$37 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        // HasThreadContextAspect's after advice runs once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(Map data) {
        // The SetThreadContextAspect before advice is applied ahead of the around advice. The body
        // ignores the flow data map.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VolumeBackupManagerImpl$37$4$AjcClosure1(new Object[]{this, data}));
    }
    // actual handler body, invoked through the around advice closure
    static final void handle_aroundBody0(VolumeBackupManagerImpl$37$4 handler, Map data) {
        handler.completion.success();
    }
}
