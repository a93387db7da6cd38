/*
 * Lets the inner around advice on a fail call go on to the body that builds the error reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$20$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$20$AjcClosure5(Object[] os) {
        super(os);
    }

    /**
     * Reads the ErrorCode from captured slot 1 and returns null because nothing is produced.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$20.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$20)os[0], (ErrorCode)state[1]);
        return null;
    }
}
