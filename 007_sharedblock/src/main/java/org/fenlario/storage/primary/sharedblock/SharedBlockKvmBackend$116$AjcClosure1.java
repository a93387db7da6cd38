/*
 * The async-backup around advice runs this closure for the done handler. It takes the handler from
 * args[0] and the data map from captured state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$116$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$116$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$116.handle_aroundBody0((SharedBlockKvmBackend$116)args[0], (Map)state[1]);
        return null;
    }
}
