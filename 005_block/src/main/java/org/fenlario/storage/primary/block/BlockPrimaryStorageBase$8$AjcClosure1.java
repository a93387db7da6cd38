/*
 * Around-advice closure for BlockPrimaryStorageBase$8: run takes the handler from its arguments
 * and the ErrorCode and data map from captured state indexes 1 and 2, then calls
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$8$AjcClosure1 extends AroundClosure { 
    public BlockPrimaryStorageBase$8$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$8.handle_aroundBody0((BlockPrimaryStorageBase$8) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
    }
}
