/*
 * AspectJ around-closure for the per-host step of changeHostState. run unpacks the eight saved
 * values in the order they were packed: flow, predicate, state event, result map, error list, host
 * uuid, loop completion and join point. It then calls lambda$0_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostStateEvent;

public class MiniStorageManagerImpl$1$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageManagerImpl$1.lambda$0_aroundBody0((MiniStorageManagerImpl$1)state[0], (Function) state[1], (HostStateEvent) state[2], (Map) state[3], (ErrorCodeList) state[4], (String) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
