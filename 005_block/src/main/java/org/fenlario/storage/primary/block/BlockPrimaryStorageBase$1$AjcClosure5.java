/*
 * Lets CompletionSingleCallAspect around advice go on into the failure body of the
 * download-template completion, which stores the error code from state slot 1 and replies.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$1$AjcClosure5 extends AroundClosure {

    public BlockPrimaryStorageBase$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$1.fail_aroundBody4((BlockPrimaryStorageBase$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
