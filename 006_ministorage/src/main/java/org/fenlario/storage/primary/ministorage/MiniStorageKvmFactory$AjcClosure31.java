/*
 * Resumes the in-cluster mini storage lookup for around advice and passes back the body's result.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$AjcClosure31 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The factory is read from run's own argument array, while the cluster string comes from
        // the saved state.
        return MiniStorageKvmFactory.getMiniStorageInCluster_aroundBody30((MiniStorageKvmFactory) args[0], (String) this.state[1]);
    }
}
