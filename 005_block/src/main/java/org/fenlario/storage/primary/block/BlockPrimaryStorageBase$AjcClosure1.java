/*
 * Closure for the around advice on BlockPrimaryStorageBase's
 * APICleanUpImageCacheOnPrimaryStorageMsg handler: run ignores its arguments and calls
 * handle_aroundBody0 with the storage, message and JoinPoint held at state indexes 0, 1 and 2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure1 extends AroundClosure { 
    public BlockPrimaryStorageBase$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase.handle_aroundBody0((BlockPrimaryStorageBase) state[0], (APICleanUpImageCacheOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
		return null;
    }
}
