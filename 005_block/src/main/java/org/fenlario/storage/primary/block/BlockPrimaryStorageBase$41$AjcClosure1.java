/*
 * Closure whose run calls handle_aroundBody0, which reports success to the captured completion.
 * The handler comes from the run arguments, and the flow data from slot 1 of the captured state.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$41$AjcClosure1 extends AroundClosure
{
    public BlockPrimaryStorageBase$41$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        BlockPrimaryStorageBase$41.handle_aroundBody0((BlockPrimaryStorageBase$41)array[0], (Map)state[1]);
        return null;
    }
}
