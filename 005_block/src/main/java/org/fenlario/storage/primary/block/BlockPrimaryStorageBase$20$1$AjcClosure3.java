package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

/**
 * Outer closure for success; it leads into the second advice layer, not straight to the flow.
 */
public class BlockPrimaryStorageBase$20$1$AjcClosure3 extends AroundClosure {

    public BlockPrimaryStorageBase$20$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The cache is read from state[1], so the closure must be built with {completion, cache}
        // in that order.
        BlockPrimaryStorageBase$20$1.success_aroundBody2((BlockPrimaryStorageBase$20$1) args[0], (ImageCacheVO) state[1]);
        return null;
    }
}
