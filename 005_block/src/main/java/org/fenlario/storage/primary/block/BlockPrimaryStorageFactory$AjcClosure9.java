/*
 * Replays a captured preInstantiateVmResource call by passing the stored factory, VmInstanceSpec,
 * Completion and JoinPoint to preInstantiateVmResource_aroundBody8.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class BlockPrimaryStorageFactory$AjcClosure9 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only four slots are read; the body is void, so run returns null.
        BlockPrimaryStorageFactory.preInstantiateVmResource_aroundBody8((BlockPrimaryStorageFactory) state[0], (VmInstanceSpec) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
