/*
 * AspectJ around closure for the outer success step. run takes the receiver from args[0] and the
 * ActivateRsp from captured state[1], then calls success_aroundBody2, which adds the single-call
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$91$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$91$AjcClosure3(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$91.success_aroundBody2((SharedBlockKvmBackend$91)args[0], ((SharedBlockKvmCommands.ActivateRsp)state[1])); return null; }}
