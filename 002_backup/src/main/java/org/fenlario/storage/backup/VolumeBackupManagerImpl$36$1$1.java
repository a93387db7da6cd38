/*
 * Completion of createImage in the template flow. On success it stores the image uuid on the $36
 * object two levels up, tags the image with IMAGE_CREATED_BY_SYSTEM and advances the chain; on
 * failure it fails the flow. Each public method first runs a before advice of
 * SetThreadContextAspect, then hands its work to an around advice of AsyncBackupAspect.
 * aroundBody2 and aroundBody6 pass that work on through CompletionSingleCallAspect.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.image.ImageSystemTags;

/**
 * Completion of the template creation: success records the image uuid on the chain and tags the
 * image as made by the system; failure fails the flow.
 */
class VolumeBackupManagerImpl$36$1$1 extends ReturnValueCompletion<ImageInventory> {

    /**
     * owner.owner is the $36 object, where imageUuid and backupManager live.
     */
    final VolumeBackupManagerImpl$36$1 owner;

    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$36$1$1(VolumeBackupManagerImpl$36$1 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        // Runs the after advice of HasThreadContextAspect on the new object, once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupManagerImpl$36$1$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupManagerImpl$36$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VolumeBackupManagerImpl$36$1$1 self, ImageInventory returnValue) {
        // Stored before tagging, because the tag call takes the uuid from this field.
        self.owner.owner.imageUuid = returnValue.getUuid();
        self.owner.owner.backupManager.tagMgr.createNonInherentSystemTag(self.owner.owner.imageUuid,
                ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
        // Advanced only after the tag, so later flows see both the uuid and the tag.
        self.trigger.next();
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$36$1$1 self, ImageInventory returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupManagerImpl$36$1$1$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$36$1$1 self, ErrorCode errorCode) {
        // The image error is passed through unchanged, and the chain stops.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$36$1$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupManagerImpl$36$1$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
