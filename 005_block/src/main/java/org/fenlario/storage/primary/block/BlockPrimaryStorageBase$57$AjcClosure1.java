/*
 * AroundClosure for the error handler: run takes the handler from args[0] and the ErrorCode and
 * flow data map from captured state[1] and state[2], then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$57$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$57$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$57.handle_aroundBody0((BlockPrimaryStorageBase$57)args[0],(ErrorCode)state[1],(Map)state[2]);
        return null;
    }
}
