/*
 * Wraps the outer success step of the image cache completion, so the AsyncBackupAspect around
 * advice can go on into the CompletionSingleCallAspect layer with the captured cache.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

public class BlockPrimaryStorageBase$10$2$1$AjcClosure3 extends AroundClosure {

    public BlockPrimaryStorageBase$10$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$10$2$1.success_aroundBody2((BlockPrimaryStorageBase$10$2$1) args[0], (ImageCacheVO) state[1]);
        return null;
    }
}
