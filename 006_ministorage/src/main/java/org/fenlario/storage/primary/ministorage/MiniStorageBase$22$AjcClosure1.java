/*
 * Closure for the done handler's around advice: run takes the handler from args[0] and the flow
 * data Map from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$22$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$22$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$22.handle_aroundBody0(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$22) args[0], ( java.util.Map) state[1]);
        return null;
    }
}
