/*
 * A cloud bus callback that ignores the reply and marks its step of a while loop done, so the loop
 * moves on whether the message succeeded or failed.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveCreateFlowChain$1$2 extends CloudBusCallBack {
	final KvmCdpVmLiveCreateFlowChain$1 outer;
	private final WhileCompletion compl;

	KvmCdpVmLiveCreateFlowChain$1$2(KvmCdpVmLiveCreateFlowChain$1 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion compl) {
		super(backup, backups);
		this.outer = outer;
		this.compl = compl;
	}

	public void run(MessageReply reply) {
		// The reply is never inspected, so a failed reply advances the loop the same way as a
		// successful one.
		this.compl.done();
	}
}
