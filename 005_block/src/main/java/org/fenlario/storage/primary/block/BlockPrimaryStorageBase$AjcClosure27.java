/*
 * Stores a DeleteIsoFromPrimaryStorageMsg handler call as an AspectJ around closure; advice
 * proceeds with it by invoking run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure27 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure27(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Each cast assumes the slot order instance, message, join point; a mismatch throws
        // ClassCastException.
        BlockPrimaryStorageBase.handle_aroundBody26((BlockPrimaryStorageBase) state[0], (DeleteIsoFromPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
