/*
 * Around-advice closure that, when AsyncBackupAspect proceeds, runs success_aroundBody2, which
 * wraps the real success body in CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$15$1.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$15$1) args[0]);
        return null;
    }
}
