/*
 * AspectJ around closure for the outer success step. run passes args[0] and the ActivateRsp in
 * state[1] to success_aroundBody2, which adds the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$92$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$92$AjcClosure3(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$92.success_aroundBody2((SharedBlockKvmBackend$92)args[0], ((SharedBlockKvmCommands.ActivateRsp)state[1])); return null; }}
