/*
 * An around-advice closure for the error handler. It takes the handler from run argument slot 0,
 * then the error code and flow data from captured state slots 1 and 2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$19$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$19.handle_aroundBody0((BlockPrimaryStorageFactory$19) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
