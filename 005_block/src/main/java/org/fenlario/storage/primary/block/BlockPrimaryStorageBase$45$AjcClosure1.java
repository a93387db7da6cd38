/*
 * Around closure for the $45 handler: casts run argument 0 to the handler, reads the data map from
 * captured state index 1, and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$45$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$45$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$45.handle_aroundBody0((BlockPrimaryStorageBase$45) args[0], (Map) state[1]);
        return null;
    }
}
