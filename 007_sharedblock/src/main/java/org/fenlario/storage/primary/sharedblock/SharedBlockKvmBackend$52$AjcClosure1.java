/*
 * Lets CompletionSingleCallAspect proceed into the upload-reply body, success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$52$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$52$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from args[0]; the path comes from state[1], captured at construction.
        SharedBlockKvmBackend$52.success_aroundBody0((SharedBlockKvmBackend$52)args[0], (String)state[1]);
        return null;
    }
}
