/*
 * Closure for the error handler's around advice: run passes the handler in args[0], the ErrorCode
 * in state[1] and the Map in state[2] to handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$23$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$23$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$23.handle_aroundBody0(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$23) args[0], ( org.fenlario.header.errorcode.ErrorCode) state[1], ( java.util.Map) state[2]);
        return null;
    }
}
