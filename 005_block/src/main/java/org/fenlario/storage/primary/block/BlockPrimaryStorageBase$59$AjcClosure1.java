/*
 * Closure the async-backup advice proceeds into for the done handler. run calls handle_aroundBody0
 * with the handler from run's argument array and the data map from state.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$59$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$59$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$59.handle_aroundBody0((BlockPrimaryStorageBase$59) args[0], (Map) state[1]);
        return null;
    }
}
