/*
 * Keeps an AskInstallPathForNewSnapshotMsg handler call in an AspectJ around closure; run replays
 * it with handle_aroundBody48.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;

public class BlockPrimaryStorageBase$AjcClosure49 extends AroundClosure {
    /**
     * Stores the array as state; its entries are first type-checked when run casts them.
     */
    public BlockPrimaryStorageBase$AjcClosure49(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody48((BlockPrimaryStorageBase) state[0], (AskInstallPathForNewSnapshotMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
