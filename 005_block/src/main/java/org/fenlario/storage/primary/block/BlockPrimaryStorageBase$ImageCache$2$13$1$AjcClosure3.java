/*
 * Outer around-closure for success under the async-backup advice. Proceeding runs
 * success_aroundBody2, which wraps the trigger call in the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$13$1.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$13$1) args[0]);
        return null;
    }
}
