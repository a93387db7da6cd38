/*
 * Closure for the around advice on access$14: run ignores its arguments and calls
 * access$14_aroundBody104 with the storage, String, Completion and JoinPoint taken from state
 * indexes 0 to 3.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BlockPrimaryStorageBase$AjcClosure105 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure105(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase.access$14_aroundBody104((BlockPrimaryStorageBase) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
		return null;
    }
}
