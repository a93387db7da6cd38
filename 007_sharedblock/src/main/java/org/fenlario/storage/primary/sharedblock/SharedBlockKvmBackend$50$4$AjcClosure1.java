/*
 * Around-closure for the done handler. Its run method reads the handler from its argument array
 * and the flow data map from captured state slot 1, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$50$4$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$50$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        SharedBlockKvmBackend$50$4.handle_aroundBody0((SharedBlockKvmBackend$50$4)args[0], (Map)temp[1]);
        return null;
    }
}
