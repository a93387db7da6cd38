/*
 * Outer failure closure built by UploadBitsCompletion.fail: run calls onFailSingleCall with the
 * completion in args[0] and the ErrorCode its creator stored at state index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UploadBitsCompletionClosure7 extends AroundClosure {
	public UploadBitsCompletionClosure7(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		UploadBitsCompletion.onFailSingleCall((UploadBitsCompletion) args[0], (ErrorCode) state[1]);
		return ret;
	}
}
