/*
 * An around-advice closure that proceeds into the completion's outer success body. It takes the
 * completion from run argument slot 0 and the Boolean result from captured state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$21$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageFactory$21$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$21$1.success_aroundBody2((BlockPrimaryStorageFactory$21$1) args[0], (Boolean) state[1]);
        return null;
    }
}
