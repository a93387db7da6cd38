/*
 * Lets the outer around advice on a fail call go on into the inner advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$20$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$20$AjcClosure7(Object[] os) {
        super(os);
    }

    /**
     * Passes os[0] as the completion and captured slot 1 as the ErrorCode to the second fail body.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$20.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$20)os[0], (ErrorCode)state[1]);
        return null;
    }
}
