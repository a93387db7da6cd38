/*
 * Completion for building the root-volume template image from a backup. On success it stores the
 * new image uuid on the shared $7 object, tags the image as created by the system and advances the
 * flow chain; on failure it fails the flow. Each public method nests its body in two layers:
 * AsyncBackupAspect's around advice runs an outer closure, which goes through
 * CompletionSingleCallAspect's around advice to an inner closure and the real body. The thread
 * context is set before both layers.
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

class VolumeBackupManagerImpl$7$1$1 extends ReturnValueCompletion<ImageInventory> {
	final VolumeBackupManagerImpl$7$1 parent;
	private final FlowTrigger trigger;
	VolumeBackupManagerImpl$7$1$1(VolumeBackupManagerImpl$7$1 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.parent = parent;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
	public void success(ImageInventory returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		// The call path is success, then AsyncBackupAspect, AjcClosure3, success_aroundBody2,
		// CompletionSingleCallAspect, AjcClosure1 and finally success_aroundBody0.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VolumeBackupManagerImpl$7$1$1$AjcClosure3(new Object[]{ this, returnValue }));
	}
	static final void success_aroundBody0(VolumeBackupManagerImpl$7$1$1 self, ImageInventory returnValue) {
		// Later steps read this value from $7. The VM-creation flow sends it as the image, and the
		// image flow's rollback deletes it.
		self.parent.parent.imageUuid = returnValue.getUuid();
		// The IMAGE_CREATED_BY_SYSTEM tag is created under the ImageVO resource type before next,
		// so the tag already exists when the following flow runs.
		self.parent.parent.manager.tagMgr.createNonInherentSystemTag(returnValue.getUuid(), ImageSystemTags.IMAGE_CREATED_BY_SYSTEM.getTagFormat(), ImageVO.class.getSimpleName());
		self.trigger.next();
	}
	// wraps the success body so that the completion is only called once
	static final void success_aroundBody2(VolumeBackupManagerImpl$7$1$1 self, ImageInventory returnValue) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new VolumeBackupManagerImpl$7$1$1$AjcClosure1(new Object[]{ self, returnValue }));
	}
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		// Failure follows the same two-layer path: AjcClosure7, fail_aroundBody6, the single-call
		// advice, AjcClosure5 and then fail_aroundBody4.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VolumeBackupManagerImpl$7$1$1$AjcClosure7(new Object[]{ this, errorCode }));
	}
	static final void fail_aroundBody4(VolumeBackupManagerImpl$7$1$1 self, ErrorCode errorCode) {
		// The error passes through unchanged, and imageUuid on $7 is left as it was on this path.
		self.trigger.fail(errorCode);
	}
	// wraps the fail body so that the completion is only called once
	static final void fail_aroundBody6(VolumeBackupManagerImpl$7$1$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new VolumeBackupManagerImpl$7$1$1$AjcClosure5(new Object[]{ self, errorCode }));
	}
}
