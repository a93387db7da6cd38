/*
 * Completion for the revert-volume-from-backup API call. Both outcomes publish the same event on
 * the manager's bus, and failure first sets the error on it. success and fail each hand their work
 * to an around advice of AsyncBackupAspect, wrapped in a closure. The static aroundBody methods
 * hold the real steps, and the success path passes through CompletionSingleCallAspect as well.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;

/** Publishes the revert's event, with the error when it failed. */
class VolumeBackupManagerImpl$29 extends Completion {
    /**
     * Package-visible so that the static body methods can reach the manager's bus through self.
     */
    final VolumeBackupManagerImpl manager;
    private final APIRevertVolumeFromVolumeBackupEvent evt;

    VolumeBackupManagerImpl$29(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIRevertVolumeFromVolumeBackupEvent evt) {
        super(backup, backups);
        this.manager = manager;
        this.evt = evt;
    }

    @Override
    public void success() {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VolumeBackupManagerImpl$29$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VolumeBackupManagerImpl$29$AjcClosure5(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VolumeBackupManagerImpl$29 self) {
        self.manager.bus.publish(self.evt);
    }

    /**
     * Wraps the success body in CompletionSingleCallAspect's around advice; in this class the fail
     * body has no such wrapper.
     */
    static final void success_aroundBody2(VolumeBackupManagerImpl$29 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new VolumeBackupManagerImpl$29$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$29 self, ErrorCode errorCode) {
        // The error is set before publishing, so the single event carries the failure instead of a
        // success.
        self.evt.setError(errorCode);
        self.manager.bus.publish(self.evt);
    }
}
