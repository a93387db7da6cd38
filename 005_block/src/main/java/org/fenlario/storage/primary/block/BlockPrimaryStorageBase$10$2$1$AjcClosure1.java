/*
 * Lets CompletionSingleCallAspect around advice go on into the innermost success body of the image
 * cache completion, with the completion from the run arguments and the cache from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

public class BlockPrimaryStorageBase$10$2$1$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$10$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$10$2$1.success_aroundBody0((BlockPrimaryStorageBase$10$2$1) args[0], (ImageCacheVO) state[1]);
        return null;
    }
}
