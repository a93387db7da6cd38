/*
 * AspectJ around closure for the innermost success step. run casts args[0] to the $92 completion
 * and state[1] to ActivateRsp, then calls success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$92$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$92$AjcClosure1(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$92.success_aroundBody0((SharedBlockKvmBackend$92)args[0], ((SharedBlockKvmCommands.ActivateRsp)state[1])); return null; }}
