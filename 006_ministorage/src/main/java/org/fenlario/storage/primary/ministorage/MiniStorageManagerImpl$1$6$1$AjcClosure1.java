/*
 * Around-advice closure that invokes done_aroundBody0 on the MiniStorageManagerImpl$1$6$1 instance
 * taken from the first run argument, using no other state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

// $FF: synthetic class
public class MiniStorageManagerImpl$1$6$1$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$1$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageManagerImpl$1$6$1.done_aroundBody0((MiniStorageManagerImpl$1$6$1) args[0]);
        return null;
    }
}
