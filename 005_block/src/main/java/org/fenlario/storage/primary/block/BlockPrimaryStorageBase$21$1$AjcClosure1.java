/*
 * Runs the innermost success body of BlockPrimaryStorageBase$21$1, taking the completion from the
 * run arguments and the LUN result from index 1 of its state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$21$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$21$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$21$1.success_aroundBody0(((BlockPrimaryStorageBase$21$1) args[0]), ((BlockScsiLunVO) state[1]));
        return null;
    }
}
