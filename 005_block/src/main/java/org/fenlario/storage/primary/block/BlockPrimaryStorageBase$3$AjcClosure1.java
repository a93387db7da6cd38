/*
 * Closure whose run calls BlockPrimaryStorageBase$3.handle_aroundBody0 with the handler from
 * args[0], the ErrorCode from state[1] and the data map from state[2], returning null.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$3$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$3$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$3.handle_aroundBody0((BlockPrimaryStorageBase$3) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
