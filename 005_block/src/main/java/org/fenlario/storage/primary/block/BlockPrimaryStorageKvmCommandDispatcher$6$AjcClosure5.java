/*
 * Closure for the last failure step of $6: run casts args[0] to the instance and state[1] to the
 * ErrorCode, then calls fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$6$AjcClosure5 extends AroundClosure {
	public BlockPrimaryStorageKvmCommandDispatcher$6$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageKvmCommandDispatcher$6.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$6) args[0], ((ErrorCode) state[1]));
    	return null;
    }
}
