/*
 * Closure whose run takes the instance from args[0] as MiniStorageBase$24 and an ErrorCode from
 * state[1], passes both to fail_aroundBody6, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$24$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$24$AjcClosure7(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$24.fail_aroundBody6(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$24) args[0], ( org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
