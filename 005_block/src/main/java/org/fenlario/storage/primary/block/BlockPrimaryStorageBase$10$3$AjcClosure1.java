/*
 * Lets the AsyncBackupAspect around advice go on into the done handler body, passing the handler
 * from the run arguments and the flow data map from state slot 1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$10$3$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$10$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$10$3.handle_aroundBody0((BlockPrimaryStorageBase$10$3) args[0], (Map) state[1]);
        return null;
    }
}
