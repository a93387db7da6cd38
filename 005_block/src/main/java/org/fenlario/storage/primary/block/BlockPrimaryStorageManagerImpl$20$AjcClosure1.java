/*
 * Around closure that runs the $20 error handler body. The handler comes from run argument 0, and
 * the error code and flow data come from captured state slots 1 and 2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$20$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$20$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$20.handle_aroundBody0((BlockPrimaryStorageManagerImpl$20) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
