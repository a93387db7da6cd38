/*
 * Around-advice closure for BlockPrimaryStorageBase$9: run takes the callback from its arguments
 * and the incoming MessageReply from captured state, then calls run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageBase$9$AjcClosure1 extends AroundClosure { 
    public BlockPrimaryStorageBase$9$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$9.run_aroundBody0((BlockPrimaryStorageBase$9) args[0], (MessageReply) state[1]);
		return null;
    }
}
