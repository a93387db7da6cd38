/*
 * AroundClosure for the done handler: run casts args[0] to the handler and captured state[1] to
 * the flow data map, calls handle_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$56$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$56$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$56.handle_aroundBody0((BlockPrimaryStorageBase$56)args[0],(Map)state[1]);
        return null;
    }
}
