/* Stands in for the host server's error facade. */
package org.fenlario.core.errorcode;

public class ErrorFacade {
    public org.fenlario.header.errorcode.ErrorCode stringToOperationError(String details) {
        return org.fenlario.core.Platform.operr("%s", details);
    }

    /** The operation error for details, caused by the first of causes (if any). */
    public org.fenlario.header.errorcode.ErrorCode stringToOperationError(String details, java.util.List<org.fenlario.header.errorcode.ErrorCode> causes) {
        if (causes == null || causes.isEmpty()) {
            return stringToOperationError(details);
        }
        return org.fenlario.core.Platform.operr(causes.get(0), "%s", details);
    }

    /** The error of the code with the details as its description. */
    public org.fenlario.header.errorcode.ErrorCode instantiateErrorCode(Enum<?> code, String details) {
        return org.fenlario.core.Platform.err(code, "%s", details);
    }
}
