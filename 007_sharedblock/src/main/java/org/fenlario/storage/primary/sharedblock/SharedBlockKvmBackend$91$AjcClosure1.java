/*
 * AspectJ around closure for the innermost success step. run casts args[0] to the $91 completion
 * and state[1] to ActivateRsp, then calls success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$91$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$91$AjcClosure1(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$91.success_aroundBody0((SharedBlockKvmBackend$91)args[0], ((SharedBlockKvmCommands.ActivateRsp)state[1])); return null; }}
