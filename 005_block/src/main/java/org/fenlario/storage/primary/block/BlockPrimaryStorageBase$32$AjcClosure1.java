/*
 * Around closure used by AsyncBackupAspect to run the flow error body: run casts the handler, the
 * ErrorCode and the flow data map and passes them to handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$32$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$32$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$32.handle_aroundBody0((BlockPrimaryStorageBase$32) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
