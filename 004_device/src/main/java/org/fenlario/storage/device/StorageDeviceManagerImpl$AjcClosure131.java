/*
 * Carries the widest argument set for an APIAttachIscsiServerToClusterMsg call: two raw Lists, the
 * message, an IscsiServerClusterRefVO, an AtomicInteger and a Completion. run unpacks eight slots
 * into access$24_aroundBody130.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;

public class StorageDeviceManagerImpl$AjcClosure131 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure131(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The same AtomicInteger object is handed on, so any count the target changes is seen by
        // everyone else holding it. The two Lists share a type, so their order is not checked.
        StorageDeviceManagerImpl.access$24_aroundBody130((StorageDeviceManagerImpl)state[0],(List)state[1],(List)state[2],(APIAttachIscsiServerToClusterMsg)state[3],(IscsiServerClusterRefVO)state[4],(AtomicInteger)state[5],(Completion)state[6],(JoinPoint)state[7]);
        return null;
    }
}
