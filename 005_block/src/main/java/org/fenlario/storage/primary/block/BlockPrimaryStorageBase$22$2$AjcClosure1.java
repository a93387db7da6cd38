/*
 * Innermost success closure for BlockPrimaryStorageBase$22$2: reads its state but passes only the
 * completion, since success_aroundBody0 takes no value.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$22$2$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$22$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$22$2.success_aroundBody0(((BlockPrimaryStorageBase$22$2) args[0]));
        return null;
    }
}
