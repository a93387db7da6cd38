/*
 * Success handler of the create-VM-from-backup flow chain. Once the chain finishes, it loads the
 * VM row whose uuid the shared struct holds and completes the caller's ReturnValueCompletion with
 * that VM's inventory. handle first sets the thread context, then runs the body inside
 * AsyncBackupAspect's around advice through a closure that reaches handle_aroundBody0.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class VolumeBackupManagerImpl$5 extends FlowDoneHandler {
	final VolumeBackupManagerImpl manager;
	private final VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct;
	private final ReturnValueCompletion returnValueCompletion;
	VolumeBackupManagerImpl$5(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct, ReturnValueCompletion returnValueCompletion) {
		super(backup, backups);
		this.manager = manager;
		this.createStruct = createStruct;
		this.returnValueCompletion = returnValueCompletion;
		// Runs the thread-context aspect's after advice on the new handler. handle later applies
		// SetThreadContextAspect before its body runs.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
	public void handle(Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VolumeBackupManagerImpl$5$AjcClosure1(new Object[]{ this, data }));
	}
	static final void handle_aroundBody0(VolumeBackupManagerImpl$5 self, Map data) {
		// The VM uuid is read from createStruct only when the chain completes, not when the
		// handler is built.
		VmInstanceVO vo = self.manager.dbf.findByUuid(self.createStruct.vmInstanceUuid, VmInstanceVO.class);
		self.returnValueCompletion.success(vo.toInventory());
	}
}
