/*
 * Holds a SyncVolumeSizeOnPrimaryStorageMsg handler call in an AspectJ around closure; calling run
 * performs it via handle_aroundBody30.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure31 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure31(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // A wrongly typed slot or an array under three entries fails here before the handler runs.
        BlockPrimaryStorageBase.handle_aroundBody30((BlockPrimaryStorageBase) state[0], (SyncVolumeSizeOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}
