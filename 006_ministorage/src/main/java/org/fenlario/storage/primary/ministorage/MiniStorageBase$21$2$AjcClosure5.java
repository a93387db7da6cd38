/*
 * Closure whose run takes the delete completion from args[0] and the ErrorCode from state[1],
 * calls fail_aroundBody4 to warn and continue the rollback, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$21$2$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$21$2$AjcClosure5(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$21$2.fail_aroundBody4(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$21$2) args[0], ( org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
