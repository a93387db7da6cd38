/*
 * Closure through which advice runs the body of the self-fencer setup hook. It reads the factory,
 * setup parameter, completion and join point from slots 0 to 3 of the captured array and returns
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;

public class SharedBlockGroupPrimaryStorageFactory$AjcClosure13 extends AroundClosure {
	
	public SharedBlockGroupPrimaryStorageFactory$AjcClosure13(Object[] args) {
		super(args);
	}
	
	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockGroupPrimaryStorageFactory.kvmSetupSelfFencer_aroundBody12((SharedBlockGroupPrimaryStorageFactory) state[0], (org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam) state[1], (org.fenlario.header.core.Completion) state[2],(org.aspectj.lang.JoinPoint) state[3]);
		return null;
	}
}
