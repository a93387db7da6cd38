/*
 * Done handler of the flow: once the steps finish, it returns the volume inventory held on the
 * enclosing completion to the caller's ReturnValueCompletion.
 */
package org.fenlario.storage.backup;

class VolumeBackupManagerImpl$15$5 extends org.fenlario.header.core.workflow.FlowDoneHandler {

	private final org.fenlario.header.core.ReturnValueCompletion completion;

	final VolumeBackupManagerImpl$15 outer;
    VolumeBackupManagerImpl$15$5(VolumeBackupManagerImpl$15 outer, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] asyncBackups, org.fenlario.header.core.ReturnValueCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
		this.completion = completion;
    }

	@Override
    public void handle(java.util.Map data) {
		// If the attach step was skipped, this is still the inventory set by the create step.
		completion.success(outer.volumeInventory);
    }

}
