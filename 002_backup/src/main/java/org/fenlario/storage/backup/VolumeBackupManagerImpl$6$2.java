/*
 * Bus callback that finishes one iteration of a while loop by calling done on the WhileCompletion,
 * whatever reply arrives.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$6$2 extends CloudBusCallBack {
	final VolumeBackupManagerImpl$6 parent;
	private final WhileCompletion completion;
	VolumeBackupManagerImpl$6$2(VolumeBackupManagerImpl$6 parent, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
		super(backup, backups);
		this.parent = parent;
		this.completion = completion;
	}
	@Override
	public void run(MessageReply reply) {
		// The reply is not inspected, so a failed reply ends the iteration the same way a
		// successful one does.
		completion.done();
	}
}
