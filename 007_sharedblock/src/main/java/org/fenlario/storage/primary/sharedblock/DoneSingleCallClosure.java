/*
 * AspectJ around-closure handed to the async-backup aspect by ConnectCompletion.done(); its run
 * calls doneSingleCall with the ConnectCompletion from args[0].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class DoneSingleCallClosure extends AroundClosure {
    public DoneSingleCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ConnectCompletion.doneSingleCall(((ConnectCompletion) args[0]));
        return null;
    }
}
