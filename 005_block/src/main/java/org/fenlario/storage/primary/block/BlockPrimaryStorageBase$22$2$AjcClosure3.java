/*
 * Outer success closure: passes only the completion to success_aroundBody2, which adds the
 * single-call advice; no result value is carried.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$22$2$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$22$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$22$2.success_aroundBody2(((BlockPrimaryStorageBase$22$2) args[0]));
        return null;
    }
}
