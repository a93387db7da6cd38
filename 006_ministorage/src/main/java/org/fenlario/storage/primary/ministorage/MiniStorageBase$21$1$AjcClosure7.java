/*
 * Closure handed to the fail around advice: run passes the completion in args[0] and the ErrorCode
 * in state[1] to fail_aroundBody6, which adds the single-call wrapping, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$21$1$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$21$1$AjcClosure7(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$21$1.fail_aroundBody6(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$21$1) args[0], ( org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
