/*
 * Wraps a connectHostsToPS call as an AspectJ around closure; run rebuilds its arguments from five
 * state slots.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BlockPrimaryStorageBase$AjcClosure59 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure59(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slots 0 to 4 hold instance, List, Boolean flag, Completion and join point.
        BlockPrimaryStorageBase.connectHostsToPS_aroundBody58((BlockPrimaryStorageBase) state[0], (List) state[1], (Boolean) state[2], (Completion) state[3], (JoinPoint)state[4]);
        return null;
    }
}
