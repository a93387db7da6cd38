/*
 * Lets AsyncBackupAspect proceed from success into success_aroundBody2, which goes on through
 * CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$52$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$52$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Returns null because the success path yields no value.
        SharedBlockKvmBackend$52.success_aroundBody2((SharedBlockKvmBackend$52)args[0], (String)state[1]);
        return null;
    }
}
