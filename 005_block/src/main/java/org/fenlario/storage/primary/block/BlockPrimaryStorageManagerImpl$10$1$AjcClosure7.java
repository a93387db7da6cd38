/*
 * AspectJ around closure that runs fail_aroundBody6, which wraps the add-host failure body in
 * single-call advice, taking the error code from index 1 of its constructor array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$10$1$AjcClosure7 extends AroundClosure {

	public BlockPrimaryStorageManagerImpl$10$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$10$1.fail_aroundBody6((BlockPrimaryStorageManagerImpl$10$1) args[0], (ErrorCode) state[1]);
		return null;
	}

}
