/*
 * Around-closure built by lockSnapshotOnHost: when the async-safe aspect proceeds, it unpacks the
 * flow, snapshot, shared error list, host UUID, loop completion and join point from state, in
 * packing order, and calls the static lock body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

public class SharedBlockKvmBackend$151$AjcClosure1 extends AroundClosure { 
	public SharedBlockKvmBackend$151$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$151.lambda$0_aroundBody0((SharedBlockKvmBackend$151) state[0], (VolumeSnapshotVO) state[1], (ErrorCodeList) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
		return null;
	}
}
