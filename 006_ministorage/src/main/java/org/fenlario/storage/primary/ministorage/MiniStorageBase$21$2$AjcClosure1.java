/*
 * Closure whose run takes the delete completion from args[0] and the delete reply from state[1],
 * calls success_aroundBody0 to log and continue the rollback, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$21$2$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$21$2$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$21$2.success_aroundBody0(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$21$2) args[0], ( org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply) state[1]);
        return null;
    }
}
