/*
 * Outer success closure: hands the completion and the LUN result at state index 1 to
 * success_aroundBody2, which applies the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$22$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$22$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$22$1.success_aroundBody2(((BlockPrimaryStorageBase$22$1) args[0]), ((BlockScsiLunVO) state[1]));
        return null;
    }
}
