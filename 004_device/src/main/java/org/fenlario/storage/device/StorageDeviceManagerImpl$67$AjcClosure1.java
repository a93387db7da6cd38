/*
 * AspectJ around-closure for a $67 step body. Unlike the other closures here, run takes every
 * value from captured state: the flow at index 0, then the host connection context, the refresh
 * message, the loop completion and the join point. It passes them to lambda$1_aroundBody0 and
 * never reads args.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;

/* synthetic */
public class StorageDeviceManagerImpl$67$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$67$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StorageDeviceManagerImpl$67.lambda$1_aroundBody0((StorageDeviceManagerImpl$67) this.state[0], (KVMHostConnectedContext) this.state[1], (RefreshIscsiServerMsg) this.state[2], (WhileCompletion) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
