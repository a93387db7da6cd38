/*
 * Around-advice closure whose run calls BlockPrimaryStorageBase$15.handle_aroundBody0, passing the
 * handler from run's args and the flow data map from the captured state.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$15$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$15.handle_aroundBody0((BlockPrimaryStorageBase$15) args[0], (Map) state[1]);
        return null;
    }
}
