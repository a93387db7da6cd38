/*
 * AspectJ around-closure that, when run, hands the completion and the stored ConnectRsp to
 * ConnectKvmSharedBlockCompletion.successBody, the innermost step of the success path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ConnectKvmSharedBlockCompletion$AjcClosure1 extends AroundClosure {

    public ConnectKvmSharedBlockCompletion$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        ConnectKvmSharedBlockCompletion.successBody((ConnectKvmSharedBlockCompletion) args[0], (SharedBlockKvmCommands.ConnectRsp) state[1]);
        return null;
    }

}
