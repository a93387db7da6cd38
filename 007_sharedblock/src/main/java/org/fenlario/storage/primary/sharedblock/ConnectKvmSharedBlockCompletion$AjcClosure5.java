/*
 * AspectJ around-closure whose run passes the completion and the stored ErrorCode to failBody, the
 * innermost step of the failure path of ConnectKvmSharedBlockCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConnectKvmSharedBlockCompletion$AjcClosure5 extends AroundClosure {

    public ConnectKvmSharedBlockCompletion$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        ConnectKvmSharedBlockCompletion.failBody((ConnectKvmSharedBlockCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }

}
