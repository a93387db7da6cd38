/*
 * Replays a captured call to lambda$7_aroundBody34, feeding it the factory, a List, the
 * VmInstanceSpec, a BlockScsiLunVO, the WhileCompletion and the JoinPoint from the state array.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceSpec;

public class BlockPrimaryStorageFactory$AjcClosure35 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts run in slot order; a wrong type in any slot throws ClassCastException before the
        // body starts.
        BlockPrimaryStorageFactory.lambda$7_aroundBody34((BlockPrimaryStorageFactory) state[0], (List) state[1], (VmInstanceSpec) state[2], (BlockScsiLunVO) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
