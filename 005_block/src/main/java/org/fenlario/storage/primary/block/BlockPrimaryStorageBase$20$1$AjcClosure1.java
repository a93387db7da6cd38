package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

/**
 * Closure that runs the success body of BlockPrimaryStorageBase$20$1 once the surrounding advice lets
 * the call go ahead.
 */
public class BlockPrimaryStorageBase$20$1$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$20$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0] and the cache from state[1], the slot it was given at
        // construction.
        BlockPrimaryStorageBase$20$1.success_aroundBody0((BlockPrimaryStorageBase$20$1) args[0], (ImageCacheVO) state[1]);
        return null;
    }
}
