/*
 * An around-advice closure for the outer success layer. When the advice proceeds, it takes the
 * completion from slot 0 of the run arguments and calls the body that adds the single-call guard.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$18$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageFactory$18$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$18$1.success_aroundBody2((BlockPrimaryStorageFactory$18$1) args[0]);
        return null;
    }
}
