/*
 * Captures a pingHook call as an AspectJ around closure; run calls pingHook_aroundBody64 with the
 * stored values.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class BlockPrimaryStorageBase$AjcClosure65 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure65(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Only three slots: instance, Completion and join point; pingHook_aroundBody64 receives no
        // other argument.
        BlockPrimaryStorageBase.pingHook_aroundBody64((BlockPrimaryStorageBase) state[0], (Completion) state[1], (JoinPoint)state[2]);
        return null;
    }
}
