/*
 * Innermost failure closure: run calls fail_aroundBody4, which replies with a new error reply and
 * then advances the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ErrorCode is read from captured state index 1.
        SharedBlockGroupPrimaryStorageBase$8$1.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
