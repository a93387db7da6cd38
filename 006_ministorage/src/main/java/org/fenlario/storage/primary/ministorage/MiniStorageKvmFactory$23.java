/*
 * Cloud bus callback that maps a reply onto a Completion: success on a successful reply, otherwise
 * fail with the reply's own error.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class MiniStorageKvmFactory$23 extends CloudBusCallBack {

final MiniStorageKvmFactory factory;
	private final Completion completion;

	MiniStorageKvmFactory$23(MiniStorageKvmFactory factory, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
		this.factory = factory;
		this.completion = completion;
		super(backup, backups);
	}

	public void run(MessageReply reply) {
        // Both branches end the completion; nothing else is done with the reply.
        if (reply.isSuccess()) {
            completion.success();
        } else {
            completion.fail(reply.getError());
        }
    }

}
