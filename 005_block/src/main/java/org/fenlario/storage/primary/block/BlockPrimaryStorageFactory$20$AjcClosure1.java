/*
 * An around-advice closure for the done handler. It takes the handler from run argument slot 0 and
 * the flow data from captured state slot 1, then calls the handler's body.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$20$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$20$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$20.handle_aroundBody0((BlockPrimaryStorageFactory$20) args[0], (Map) state[1]);
        return null;
    }
}
