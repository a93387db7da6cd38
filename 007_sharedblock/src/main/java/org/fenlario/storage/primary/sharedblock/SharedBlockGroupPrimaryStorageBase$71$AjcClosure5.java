/*
 * Innermost failure closure: run calls fail_aroundBody4, which sets the error on the stored reply
 * and sends it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$71$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$71$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ErrorCode is taken from captured state index 1.
        SharedBlockGroupPrimaryStorageBase$71.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$71) args[0], (ErrorCode) state[1]);
        return null;
    }
}
