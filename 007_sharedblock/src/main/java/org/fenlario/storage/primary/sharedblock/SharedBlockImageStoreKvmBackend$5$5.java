/*
 * Flow step named delete-encrypted-temporary-template, with no rollback. It deletes the file at
 * encryptedTemplateInstallPath on the shared $5 object through the backend's deleteBits.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockImageStoreKvmBackend$5$5 extends NoRollbackFlow {
	String __name__ = "delete-encrypted-temporary-template";

	final SharedBlockImageStoreKvmBackend$5 parent;

	SharedBlockImageStoreKvmBackend$5$5(SharedBlockImageStoreKvmBackend$5 parent) {
		this.parent = parent;
	}

	@Override
	public boolean skip(Map data) {
		// A null path means there is no encrypted template to delete, so the step is skipped and
		// run is never reached.
		if (parent.encryptedTemplateInstallPath == null) {
			return true;
		}

		return false;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		parent.backend.deleteBits(parent.encryptedTemplateInstallPath,
				new SharedBlockImageStoreKvmBackend$5$5$1(this, trigger, new AsyncBackup[0], trigger));
	}
}
