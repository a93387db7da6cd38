/*
 * Wraps an APIUpdateBlockPrimaryStorageMsg handler call, from the block message package, as an
 * AspectJ around closure replayed by run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.block.message.APIUpdateBlockPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure67 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure67(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Casts slots to instance, update message and join point before calling
        // handle_aroundBody66.
        BlockPrimaryStorageBase.handle_aroundBody66((BlockPrimaryStorageBase) state[0], (APIUpdateBlockPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
