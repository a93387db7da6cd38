/*
 * Around closure used by the async-backup aspect on the success path; it hands the completion at
 * args[0] on to the single-call aspect, so both aspects wrap success.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$17$1$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$17$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$17$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$17$1) args[0]);
		return null;
	}
}
