/*
 * Around closure that calls fail_aroundBody4 with the callback from the run arguments and the
 * ErrorCode held in slot 1 of its stored state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$35$AjcClosure5 extends AroundClosure {
	public BlockPrimaryStorageFactory$35$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$35.fail_aroundBody4((BlockPrimaryStorageFactory$35)args[0], (ErrorCode)state[1]);
		return null;
	}
}
