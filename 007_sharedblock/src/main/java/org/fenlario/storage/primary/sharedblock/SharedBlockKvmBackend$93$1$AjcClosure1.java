/*
 * AspectJ around closure for the innermost success step. The success body takes no response, so
 * run passes only args[0], cast to $93$1, to success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$93$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$93$1$AjcClosure1(Object[] args) { super(args);}
    public java.lang.Object run(Object[] args) { 
        Object[] state = this.state; 
        SharedBlockKvmBackend$93$1.success_aroundBody0((SharedBlockKvmBackend$93$1)args[0]); return null; }}
