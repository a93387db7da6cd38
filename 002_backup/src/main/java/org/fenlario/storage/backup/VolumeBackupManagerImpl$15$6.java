/*
 * Error handler of the flow: the error code the flow reports is passed unchanged to the caller's
 * ReturnValueCompletion, so the caller sees the failing step's own error.
 */
package org.fenlario.storage.backup;

class VolumeBackupManagerImpl$15$6 extends org.fenlario.header.core.workflow.FlowErrorHandler {

	private final org.fenlario.header.core.ReturnValueCompletion completion;

	final VolumeBackupManagerImpl$15 outer;
    VolumeBackupManagerImpl$15$6(VolumeBackupManagerImpl$15 outer, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] asyncBackups, org.fenlario.header.core.ReturnValueCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
		this.completion = completion;
    }

	@Override
    public void handle(org.fenlario.header.errorcode.ErrorCode errCode, java.util.Map data) {
		completion.fail(errCode);
    }

}
