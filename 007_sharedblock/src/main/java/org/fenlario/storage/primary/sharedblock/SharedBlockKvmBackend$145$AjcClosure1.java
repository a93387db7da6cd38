/*
 * Holds a deferred call that runs SharedBlockKvmBackend$145.successBody, the success logic itself,
 * once the single-call around-advice in successGuarded lets it proceed.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$145$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$145$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$145.successBody(((SharedBlockKvmBackend$145) args[0]), ((SharedBlockKvmCommands.AgentRsp) state[1]));
        return null;
    }
}
