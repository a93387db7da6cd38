/*
 * Closure that lets the single-call aspect reach fail_aroundBody4, which answers the volume-size
 * sync request with an error reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$19$AjcClosure5 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$19$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the completion from run's argument array and the error code from captured state
        // slot 1.
        SharedBlockGroupPrimaryStorageBase$19.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$19)args[0], (ErrorCode)state[1]);
        return null;
    }
}
