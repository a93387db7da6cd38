/*
 * Defers doCheckByClusterUuid_aroundBody4 behind an AspectJ AroundClosure, passing back the
 * captured backend, string, list, plain completion and join point.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmBackend$AjcClosure5 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The list is cast as a raw List, so its element type is not checked here.
        MiniStorageKvmBackend.doCheckByClusterUuid_aroundBody4((MiniStorageKvmBackend) state[0], (String) state[1], (List) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure5(Object[] args) {
        super(args);
    }
}
