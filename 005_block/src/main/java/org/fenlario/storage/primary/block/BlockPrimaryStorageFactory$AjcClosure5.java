/*
 * Replays a captured doUnmapIso call through doUnmapIso_aroundBody4, reading the factory, a
 * String, the host ref, the SyncTaskChain and the WhileCompletion from state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.WhileCompletion;

public class BlockPrimaryStorageFactory$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is chain before completion, with the JoinPoint last; the body is void, so
        // run returns null.
        BlockPrimaryStorageFactory.doUnmapIso_aroundBody4((BlockPrimaryStorageFactory) state[0], (String) state[1], (BlockPrimaryStorageHostRefVO) state[2], (SyncTaskChain) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
