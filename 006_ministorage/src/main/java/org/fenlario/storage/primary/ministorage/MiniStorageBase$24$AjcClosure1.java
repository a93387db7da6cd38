/*
 * Closure whose run takes the instance from args[0] as MiniStorageBase$24 and a Boolean from
 * state[1], passes both to success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageBase$24$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageBase$24$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$24.success_aroundBody0(/*this*/ (org.fenlario.storage.primary.ministorage.MiniStorageBase$24) args[0], ( java.lang.Boolean) state[1]);
        return null;
    }
}
