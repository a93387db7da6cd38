package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VolumeBackupManagerImpl$36$7 extends FlowDoneHandler {
    
    final VolumeBackupManagerImpl$36 owner;
    
    private final Completion completion;
    
    VolumeBackupManagerImpl$36$7(VolumeBackupManagerImpl$36 owner, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.owner = owner;
        this.completion = completion;
        // Applies the thread-context advice once construction is over, after the owner and
        // completion fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,  new VolumeBackupManagerImpl$36$7$AjcClosure1(new Object[]{this,data}) );
    }

    /**
     * The data map is ignored; success carries no value.
     */
    static final void handleBody(final VolumeBackupManagerImpl$36$7 ajc$this, Map data) {
        ajc$this.completion.success();
    }
}
