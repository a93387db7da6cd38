/*
 * Closure for the around advice on the two-argument syncPhysicalCapacity: run ignores its
 * arguments and calls syncPhysicalCapacity_aroundBody102 with the storage, String, Completion and
 * JoinPoint from state indexes 0 to 3.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BlockPrimaryStorageBase$AjcClosure103 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure103(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase.syncPhysicalCapacity_aroundBody102((BlockPrimaryStorageBase) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
    }
}
