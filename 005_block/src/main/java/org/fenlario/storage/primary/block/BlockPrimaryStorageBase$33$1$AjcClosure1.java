/*
 * Innermost success closure: handed to CompletionSingleCallAspect by success_aroundBody2, it calls
 * success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$33$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$33$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageBase$33$1.success_aroundBody0((BlockPrimaryStorageBase$33$1) args[0]);
        return null;
    }
}
