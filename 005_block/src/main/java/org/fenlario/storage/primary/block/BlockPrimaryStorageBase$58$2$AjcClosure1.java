/*
 * Closure for the rollback completion's success path: run calls success_aroundBody0, which
 * continues the rollback, with the completion taken from run's argument array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$58$2$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$58$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$58$2.success_aroundBody0((BlockPrimaryStorageBase$58$2) args[0]);
        return null;
    }
}
