/*
 * Closure for the around advice on BlockPrimaryStorageBase's
 * CreateTemplateFromVolumeOnPrimaryStorageMsg handler: run ignores its arguments and calls
 * handle_aroundBody14 with the storage, message and JoinPoint from state indexes 0 to 2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure15 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure15(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageBase.handle_aroundBody14((BlockPrimaryStorageBase) state[0], (CreateTemplateFromVolumeOnPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
		return null;
    }
}
