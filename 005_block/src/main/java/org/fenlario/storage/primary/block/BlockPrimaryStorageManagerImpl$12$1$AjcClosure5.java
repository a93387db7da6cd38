/*
 * Lets the single-call advice resume a failure: run passes the completion and the stored error
 * code to fail_aroundBody4, which fails the flow trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$12$1$AjcClosure5 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$12$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageManagerImpl$12$1.fail_aroundBody4((BlockPrimaryStorageManagerImpl$12$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
