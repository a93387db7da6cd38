/*
 * Around-advice closure for BlockPrimaryStorageBase$7: run takes the handler from its arguments
 * and the flow data map from captured state, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$7$AjcClosure1 extends AroundClosure { 
    public BlockPrimaryStorageBase$7$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$7.handle_aroundBody0((BlockPrimaryStorageBase$7) args[0], (Map) state[1]);
		return null;
    }
}
