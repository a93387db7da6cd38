/*
 * Outer success closure built by UploadBitsCompletion.success: run calls onSuccessSingleCall with
 * the completion from args[0] and the path from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class UploadBitsCompletionClosure3 extends AroundClosure {
	public UploadBitsCompletionClosure3(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		UploadBitsCompletion.onSuccessSingleCall((UploadBitsCompletion) args[0], (String) state[1]);
		return ret;
	}
}
