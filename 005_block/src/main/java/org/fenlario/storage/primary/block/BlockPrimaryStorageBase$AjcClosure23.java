/*
 * Captures a DeleteBitsOnPrimaryStorageMsg handler invocation in an AspectJ around closure; run
 * unpacks it and calls handle_aroundBody22.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure23 extends AroundClosure {
    /**
     * AroundClosure keeps the array as state; it must hold instance, message and join point.
     */
    public BlockPrimaryStorageBase$AjcClosure23(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody22((BlockPrimaryStorageBase) state[0], (DeleteBitsOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
