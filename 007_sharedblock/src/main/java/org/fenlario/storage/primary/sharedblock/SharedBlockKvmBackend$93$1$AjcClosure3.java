/*
 * AspectJ around closure for the outer success step. run passes only the receiver from args[0] to
 * success_aroundBody2, which adds the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$93$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$93$1$AjcClosure3(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$93$1.success_aroundBody2((SharedBlockKvmBackend$93$1)args[0]); return null; }}
