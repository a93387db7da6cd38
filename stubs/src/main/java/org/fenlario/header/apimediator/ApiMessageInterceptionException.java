/* Stands in for the host server's refusal of an API message by an interceptor. */
package org.fenlario.header.apimediator;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

public class ApiMessageInterceptionException extends OperationFailureException {
    public ApiMessageInterceptionException(ErrorCode errorCode) {
        super(errorCode);
    }
}
