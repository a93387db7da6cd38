/*
 * Same shape as the closure for lambda$3: six stored values, including a List, a String and a
 * BlockScsiLunVO, are cast back and passed to lambda$5_aroundBody32.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class BlockPrimaryStorageFactory$AjcClosure33 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The JoinPoint in state[5] is handed on to the body along with the other values.
        BlockPrimaryStorageFactory.lambda$5_aroundBody32((BlockPrimaryStorageFactory) state[0], (List) state[1], (String) state[2], (BlockScsiLunVO) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
