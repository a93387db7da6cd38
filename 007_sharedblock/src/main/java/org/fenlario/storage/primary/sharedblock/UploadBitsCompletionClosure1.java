/*
 * Inner success closure built by onSuccessSingleCall: run calls UploadBitsCompletion.onSuccess
 * with the completion from its first argument and the path kept at state index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class UploadBitsCompletionClosure1 extends AroundClosure {
	public UploadBitsCompletionClosure1(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		UploadBitsCompletion.onSuccess((UploadBitsCompletion) args[0], (String) state[1]);
		return ret;
	}
}
