/*
 * Wraps a doCreateEmptyVolume call as an AspectJ around closure; run feeds
 * doCreateEmptyVolume_aroundBody6 a BlockScsiLunVO, a String, a ReturnValueCompletion and the join
 * point.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class BlockPrimaryStorageBase$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure7(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // ReturnValueCompletion is cast as a raw type, so its value type is unchecked here.
        BlockPrimaryStorageBase.doCreateEmptyVolume_aroundBody6((BlockPrimaryStorageBase) state[0], (BlockScsiLunVO) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint)state[4]);
        return null;
    }
}
