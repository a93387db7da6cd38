/*
 * Holds a connectHook call as an AspectJ around closure with four state slots; run replays it
 * through connectHook_aroundBody60.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class BlockPrimaryStorageBase$AjcClosure61 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure61(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slots are instance, ConnectParam, Completion, join point; the completion is passed on,
        // never invoked here.
        BlockPrimaryStorageBase.connectHook_aroundBody60((BlockPrimaryStorageBase) state[0], (PrimaryStorageBase.ConnectParam) state[1], (Completion) state[2], (JoinPoint)state[3]);
        return null;
    }
}
