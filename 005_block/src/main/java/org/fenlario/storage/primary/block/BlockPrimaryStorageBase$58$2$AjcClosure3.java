/*
 * Closure the async-backup advice proceeds into on success. run calls success_aroundBody2 with the
 * completion from run's argument array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$58$2$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$58$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$58$2.success_aroundBody2((BlockPrimaryStorageBase$58$2) args[0]);
        return null;
    }
}
