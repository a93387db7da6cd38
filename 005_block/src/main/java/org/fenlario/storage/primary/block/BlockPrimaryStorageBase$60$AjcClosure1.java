/*
 * Closure object that lets the around advice in the error handler's handle method run the handler
 * body.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$60$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$60$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from the args passed to run, while the error code and data map come
        // from the state array filled at construction, at indexes 1 and 2.
        BlockPrimaryStorageBase$60.handle_aroundBody0((BlockPrimaryStorageBase$60) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
