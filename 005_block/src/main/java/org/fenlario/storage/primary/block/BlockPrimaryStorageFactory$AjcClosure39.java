/*
 * Replays a captured call to lambda$13_aroundBody38, passing the factory, a String, a
 * BlockPrimaryStorageHostRefVO, a WhileCompletion and a SyncTaskChain from the state array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.WhileCompletion;

public class BlockPrimaryStorageFactory$AjcClosure39 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Here the WhileCompletion sits before the SyncTaskChain, the reverse of the doUnmapIso
        // closure, so the two layouts are not interchangeable.
        BlockPrimaryStorageFactory.lambda$13_aroundBody38((BlockPrimaryStorageFactory) state[0], (String) state[1], (BlockPrimaryStorageHostRefVO) state[2], (WhileCompletion) state[3], (SyncTaskChain) state[4], (JoinPoint) state[5]);
        return null;
    }
}
