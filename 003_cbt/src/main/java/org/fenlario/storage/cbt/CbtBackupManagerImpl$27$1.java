/*
 * Completion for a DisableCbtTaskMsg. On success it sets the task with the message's uuid to
 * CbtTaskStatus.Stopped, then replies with the reply object unchanged. On failure it puts the
 * error code into that reply before replying. Both paths send the bus reply first and only then
 * call chain.next(), so the SyncTaskChain is advanced once per outcome.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.cbt.DisableCbtTaskReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$27$1 extends Completion {
	
	CbtBackupManagerImpl$27$1(CbtBackupManagerImpl$27 outer,AsyncBackup parent,AsyncBackup[] backups, final DisableCbtTaskMsg msg, final SyncTaskChain chain) {
		super(parent, backups);
		_holder$ = outer;
		this.msg = msg;
		this.chain = chain;
	}
	
	final CbtBackupManagerImpl$27 _holder$;
    final DisableCbtTaskReply reply;
    {
        // Each instance gets its own reply, so an error set by fail() stays with this one message.
        reply = new DisableCbtTaskReply();
    }
    
	private final DisableCbtTaskMsg msg;
	private final SyncTaskChain chain;
	
    @Override
    public void success() {
        _holder$.impl.changeCbtTaskStatus(msg.getUuid(), CbtTaskStatus.Stopped);
        _holder$.impl.bus.reply(msg, reply);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        reply.setError(errorCode);
        _holder$.impl.bus.reply(msg, reply);
        chain.next();
    }
}
