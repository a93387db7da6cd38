/*
 * Lets the async-backup advice proceed into success_aroundBody2, which adds the single-call guard;
 * only the completion, from the run arguments, is needed.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$5$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$5$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$5$1) args[0]);
        return null;
    }
}
