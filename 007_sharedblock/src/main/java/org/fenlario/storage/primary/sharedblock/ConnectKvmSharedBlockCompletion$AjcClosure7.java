/*
 * AspectJ around-closure built by fail(); running it calls failAdvised with the completion and
 * stored ErrorCode, which then wraps failBody in a second around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ConnectKvmSharedBlockCompletion$AjcClosure7 extends AroundClosure {

    public ConnectKvmSharedBlockCompletion$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        ConnectKvmSharedBlockCompletion.failAdvised((ConnectKvmSharedBlockCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }

}
