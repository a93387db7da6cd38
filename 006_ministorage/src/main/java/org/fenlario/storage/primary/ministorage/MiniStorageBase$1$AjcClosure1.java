/*
 * Lets the transaction aspect's around advice resume the hypervisor-type lookup: run takes the
 * task from the args that proceed passes, calls call_aroundBody0 and returns its string.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$1$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$1 ajc$this = (MiniStorageBase$1) args[0];
        return MiniStorageBase$1.call_aroundBody0(ajc$this);
    }
}
