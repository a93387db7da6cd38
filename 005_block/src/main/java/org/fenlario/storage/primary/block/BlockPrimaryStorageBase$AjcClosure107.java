/*
 * Closure for the around advice on access$15: run ignores its arguments and calls
 * access$15_aroundBody106 with the storage, List, Boolean, Completion and JoinPoint taken from
 * state indexes 0 to 4, in that order.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BlockPrimaryStorageBase$AjcClosure107 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure107(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase.access$15_aroundBody106((BlockPrimaryStorageBase) state[0], (List) state[1], (Boolean) state[2], (Completion) state[3], (JoinPoint) state[4]);
		return null;
    }
}
