/*
 * Closure run by AsyncBackupAspect: run casts the first proceed argument to WhileDoneHandler,
 * takes the data map from its captured array, and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class WhileDoneHandlerClosure1 extends AroundClosure {
    public WhileDoneHandlerClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        Map data = (Map) this.state[1];
        WhileDoneHandler.handle_aroundBody0((WhileDoneHandler) target, data);
        return null;
    }
}
