/*
 * AspectJ closure that the outer success advice runs; it calls success_aroundBody2 rather than the
 * plain body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Called by AsyncBackupAspect. It continues into the CompletionSingleCallAspect layer.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0]; any other type there makes the cast throw
        // ClassCastException.
        BlockPrimaryStorageBase$ImageCache$2$8$1.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$8$1) args[0]);
        return null;
    }
}
