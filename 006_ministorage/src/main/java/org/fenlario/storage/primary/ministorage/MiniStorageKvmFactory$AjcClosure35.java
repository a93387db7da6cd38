/*
 * Replays a saved call to access$5_aroundBody34 for one VM instance spec and its completion, so
 * around advice can proceed into that body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceSpec;

public class MiniStorageKvmFactory$AjcClosure35 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State order is fixed as factory, spec, completion, join point; a wrong type fails the
        // cast.
        MiniStorageKvmFactory.access$5_aroundBody34((MiniStorageKvmFactory) this.state[0], (VmInstanceSpec) this.state[1], (Completion) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
