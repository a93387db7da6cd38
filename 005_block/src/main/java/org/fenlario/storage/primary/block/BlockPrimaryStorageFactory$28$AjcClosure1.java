/*
 * Around-advice closure for the snapshot reply callback. Its run takes the callback from args[0]
 * and the MessageReply held in state[1], then calls run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$28$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageFactory$28$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$28.run_aroundBody0((BlockPrimaryStorageFactory$28)args[0], (org.fenlario.header.message.MessageReply)state[1]);
		return null;
	}
}
