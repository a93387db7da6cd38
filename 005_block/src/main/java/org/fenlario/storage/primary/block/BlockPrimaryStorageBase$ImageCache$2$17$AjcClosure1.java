/*
 * Around-advice closure that, when its aspect proceeds, runs handle_aroundBody0 of the $17
 * handler, taking the handler from the array passed to run, the ErrorCode from state[1] and the
 * flow data map from state[2].
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$17$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$17.handle_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$17) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
