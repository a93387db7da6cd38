/* Stands in for the host server's check of a KVM agent response: an error when the response says
 * the command failed, else null. */
package org.fenlario.kvm;

import org.fenlario.header.errorcode.ErrorCode;

public interface KvmCommandFailureChecker {
    ErrorCode getError(KvmResponseWrapper wrapper);
}
