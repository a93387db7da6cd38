/*
 * Closure handed to the success around advice of the delete completion: run passes args[0] and the
 * reply in state[1] to success_aroundBody2, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$21$2$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$21$2$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$21$2.success_aroundBody2(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$21$2) args[0], ( org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply) state[1]);
        return null;
    }
}
