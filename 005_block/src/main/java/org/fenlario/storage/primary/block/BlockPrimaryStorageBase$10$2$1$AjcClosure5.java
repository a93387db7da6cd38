/*
 * Lets CompletionSingleCallAspect around advice go on into the failure body of the image cache
 * completion, which fails the flow trigger with the error code from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$10$2$1$AjcClosure5 extends AroundClosure {

    public BlockPrimaryStorageBase$10$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$10$2$1.fail_aroundBody4((BlockPrimaryStorageBase$10$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
