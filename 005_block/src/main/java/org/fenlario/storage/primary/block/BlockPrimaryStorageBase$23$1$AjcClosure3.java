/*
 * AspectJ around closure for $23$1.success: when run, it casts args[0] back to the completion and
 * calls success_aroundBody2, the CompletionSingleCallAspect stage.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$23$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$23$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$23$1.success_aroundBody2((BlockPrimaryStorageBase$23$1) args[0]);
        return null;
    }
}
