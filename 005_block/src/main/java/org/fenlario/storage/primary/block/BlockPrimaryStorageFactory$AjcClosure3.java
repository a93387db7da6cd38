/*
 * Replays a captured lookup through its static body and, unlike the void closures, returns the
 * body's result to the advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The factory instance comes from the run arguments, args[0], while the host uuid comes
        // from state[1].
        return BlockPrimaryStorageFactory.findBlockStorageUuidByHostUuid_aroundBody2((BlockPrimaryStorageFactory) args[0], (String) state[1]);
    }
}
