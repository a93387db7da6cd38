/*
 * Final handler of the parallel disconnect loop. Wrapped in async-backup advice, it moves the flow
 * on when no host reported an error and fails it otherwise.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$46$2 extends WhileDoneCompletion {
	final StorageDeviceManagerImpl$46 flow;
	/**
	 * The flow's trigger; each done call invokes exactly one of next or fail on it.
	 */
	private final FlowTrigger trigger;

	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new StorageDeviceManagerImpl$46$2$AjcClosure1(new Object[]{this, errorCodeList}));
	}

	static final void done_aroundBody0(StorageDeviceManagerImpl$46$2 self, ErrorCodeList errorCodeList) {
		// fail the flow with the first error collected from any host
		if (errorCodeList.getCauses().isEmpty()) {
			self.trigger.next();
		} else {
			// For example, if three hosts fail, the list holds three causes and only the one at
			// index 0 is passed to the trigger; the rest are not reported here.
			self.trigger.fail(errorCodeList.getCauses().get(0));
		}

	}

	StorageDeviceManagerImpl$46$2(StorageDeviceManagerImpl$46 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
}
