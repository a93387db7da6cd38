/*
 * Done handler of the commit flow chain. When every step has finished or been skipped, it reports
 * success by giving the shared reply to the caller's completion. handle runs the thread-context
 * before-advice, then runs the body inside the async-backup around advice, with completion as the
 * backup. The data map is not read.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$166$4 extends FlowDoneHandler {
final SharedBlockKvmBackend$166 outer;

private final ReturnValueCompletion completion;

private final CommitVolumeSnapshotOnPrimaryStorageReply reply;

SharedBlockKvmBackend$166$4(SharedBlockKvmBackend$166 outer,AsyncBackup backup, AsyncBackup[] backups,
ReturnValueCompletion completion,CommitVolumeSnapshotOnPrimaryStorageReply reply) {
	super(backup, backups);
	this.outer = outer;
	this.completion=completion;
	this.reply=reply;
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

@Override


	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$166$4$AjcClosure1(new Object[]{this,data}));
	}

	static final void handle_aroundBody0(SharedBlockKvmBackend$166$4 ajc$this, Map data) {
		// This is the same reply object the offline commit step received, so any values that step
		// set on it reach the caller.
		ajc$this.completion.success(ajc$this.reply);
	}
}
