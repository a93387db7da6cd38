/*
 * Around-advice closure for the success path of BlockPrimaryStorageBase$67: run takes the
 * completion object from its call arguments and the capacity usage from captured state, calls
 * success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class BlockPrimaryStorageBase$67$AjcClosure1 extends AroundClosure { 
    public BlockPrimaryStorageBase$67$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase$67.success_aroundBody0((BlockPrimaryStorageBase$67) args[0], (PrimaryStorageBase.PhysicalCapacityUsage) state[1]);
		return null;
    }
}
