/*
 * Error handler of the create-VM-from-backup flow chain. When a flow fails, it passes the error
 * code unchanged to the caller's ReturnValueCompletion. As in the success handler, handle sets the
 * thread context first and then runs the body inside AsyncBackupAspect's around advice through a
 * closure that calls handle_aroundBody0.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupManagerImpl$6 extends FlowErrorHandler {
	final VolumeBackupManagerImpl manager;
	private final ReturnValueCompletion returnValueCompletion;
	VolumeBackupManagerImpl$6(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion) {
		super(backup, backups);
		this.manager = manager;
		this.returnValueCompletion = returnValueCompletion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
	public void handle(ErrorCode errCode, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VolumeBackupManagerImpl$6$AjcClosure1(new Object[]{ this, errCode, data }));
	}
	static final void handle_aroundBody0(VolumeBackupManagerImpl$6 self, ErrorCode errCode, Map data) {
		// The data map is unused, so the error code is the only thing that reaches the caller.
		self.returnValueCompletion.fail(errCode);
	}
}
