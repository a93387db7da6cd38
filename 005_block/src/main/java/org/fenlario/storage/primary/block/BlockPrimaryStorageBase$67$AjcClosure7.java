/*
 * Around-advice closure for the middle failure layer of BlockPrimaryStorageBase$67: run takes the
 * completion object from its arguments and the ErrorCode from captured state, then calls
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$67$AjcClosure7 extends AroundClosure { 
    public BlockPrimaryStorageBase$67$AjcClosure7(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$67.fail_aroundBody6((BlockPrimaryStorageBase$67) args[0], (ErrorCode) state[1]);
		return null;
    }
}
