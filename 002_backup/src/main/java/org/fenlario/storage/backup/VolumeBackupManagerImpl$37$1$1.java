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

class VolumeBackupManagerImpl$37$1$1 extends ReturnValueCompletion<ImageInventory> {
    
    final VolumeBackupManagerImpl$37$1 owner;
    
    private final FlowTrigger trigger;
    
    VolumeBackupManagerImpl$37$1$1(VolumeBackupManagerImpl$37$1 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // success goes through AjcClosure3 to successSingleCallBody, and from there through
        // AjcClosure1 to successBody.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,  new VolumeBackupManagerImpl$37$1$1$AjcClosure3(new Object[]{this,returnValue}) );
    }

    // actual success handling, reached through the single-call guard
    static final void successBody(final VolumeBackupManagerImpl$37$1$1 ajc$this, ImageInventory returnValue) {
        // Stored before trigger.next so that the later change-image, rollback and delete steps,
        // which read owner.imageUuid, see the new value.
        ajc$this.owner.owner.imageUuid = returnValue.getUuid();
        // Tags the image by its UUID with the IMAGE_CREATED_BY_SYSTEM format, using ImageVO's
        // simple class name as the resource type.
        ajc$this.owner.owner.backupManager.tagMgr.createNonInherentSystemTag(ajc$this.owner.owner.imageUuid, ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
        ajc$this.trigger.next();
    }

    // wraps successBody in the single-call guard
    static final void successSingleCallBody(final VolumeBackupManagerImpl$37$1$1 ajc$this, ImageInventory returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,  new VolumeBackupManagerImpl$37$1$1$AjcClosure1(new Object[]{ajc$this,returnValue}) );
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // fail goes through AjcClosure7 to failSingleCallBody, and from there through AjcClosure5
        // to failBody.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,  new VolumeBackupManagerImpl$37$1$1$AjcClosure7(new Object[]{this,errorCode}) );
    }

    // actual failure handling, reached through the single-call guard
    static final void failBody(final VolumeBackupManagerImpl$37$1$1 ajc$this, ErrorCode errorCode) {
        // The error code passes through unchanged, so the chain stops with the original cause.
        ajc$this.trigger.fail(errorCode);
    }

    // wraps failBody in the single-call guard
    static final void failSingleCallBody(final VolumeBackupManagerImpl$37$1$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,  new VolumeBackupManagerImpl$37$1$1$AjcClosure5(new Object[]{ajc$this,errorCode}) );
    }

	
}
