/*
 * Lets around advice go on into the handle body of BlockPrimaryStorageBase$10$4, passing the
 * handler from the run arguments plus the error code and data map from state slots 1 and 2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$10$4$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$10$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$10$4.handle_aroundBody0((BlockPrimaryStorageBase$10$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
