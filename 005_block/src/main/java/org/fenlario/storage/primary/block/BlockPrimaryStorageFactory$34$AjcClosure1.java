/*
 * Around closure that resumes the reply callback body, taking the callback from the run arguments
 * and the reply from slot 1 of its stored state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageFactory$34$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageFactory$34$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$34.run_aroundBody0((BlockPrimaryStorageFactory$34)args[0], (MessageReply)state[1]);
		return null;
	}
}
