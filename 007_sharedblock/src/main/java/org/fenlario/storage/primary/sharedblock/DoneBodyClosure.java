/*
 * AspectJ around-closure whose run calls ConnectCompletion.runDone on the instance in args[0]; it
 * is the innermost step of ConnectCompletion.done().
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class DoneBodyClosure extends AroundClosure {
    public DoneBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConnectCompletion.runDone(((ConnectCompletion) args[0]));
        return null;
    }
}
