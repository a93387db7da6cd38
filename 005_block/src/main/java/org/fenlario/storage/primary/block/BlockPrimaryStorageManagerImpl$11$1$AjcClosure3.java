/*
 * Lets the around advice resume a success call: run takes the completion from its argument array
 * and the LUN from its stored state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$11$1$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$11$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageManagerImpl$11$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$11$1)args[0], (BlockScsiLunVO)state[1]);
		return null;
	}
}
