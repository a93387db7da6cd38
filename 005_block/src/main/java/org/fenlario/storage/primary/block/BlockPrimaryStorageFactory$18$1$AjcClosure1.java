/*
 * An around-advice closure for the rescan completion's success path. When the advice proceeds, it
 * takes the completion from slot 0 of the run arguments and calls the innermost success body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$18$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$18$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$18$1.success_aroundBody0((BlockPrimaryStorageFactory$18$1) args[0]);
        return null;
    }
}
