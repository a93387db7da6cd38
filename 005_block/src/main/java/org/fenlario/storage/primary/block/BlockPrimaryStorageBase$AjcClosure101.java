/*
 * Closure for the around advice on BlockPrimaryStorageBase's syncPhysicalCapacity: run ignores its
 * arguments and calls syncPhysicalCapacity_aroundBody100 with the storage, ReturnValueCompletion
 * and JoinPoint held at state indexes 0 to 2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class BlockPrimaryStorageBase$AjcClosure101 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure101(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase.syncPhysicalCapacity_aroundBody100((BlockPrimaryStorageBase) state[0], (ReturnValueCompletion) state[1], (JoinPoint) state[2]);
		return null;
    }
}
