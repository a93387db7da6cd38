/*
 * Wraps an attachHook call, with its String argument and Completion, as an AspectJ around closure
 * that run replays.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BlockPrimaryStorageBase$AjcClosure63 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure63(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slot 1 is the String; slots 0, 2 and 3 hold instance, Completion and join point.
        BlockPrimaryStorageBase.attachHook_aroundBody62((BlockPrimaryStorageBase) state[0], (java.lang.String) state[1], (Completion) state[2], (JoinPoint)state[3]);
        return null;
    }
}
