/*
 * AspectJ around-closure holding the completion and ConnectRsp; running it calls successAdvised,
 * which wraps the real success handling in a second around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ConnectKvmSharedBlockCompletion$AjcClosure3 extends AroundClosure {

    public ConnectKvmSharedBlockCompletion$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        ConnectKvmSharedBlockCompletion.successAdvised((ConnectKvmSharedBlockCompletion) args[0], (SharedBlockKvmCommands.ConnectRsp) state[1]);
        return null;
    }

}
