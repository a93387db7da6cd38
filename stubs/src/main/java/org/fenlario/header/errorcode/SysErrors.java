/* Stands in for the host server's system error codes. */
package org.fenlario.header.errorcode;

public enum SysErrors {
    INTERNAL,
    OPERATION_ERROR,
    INVALID_ARGUMENT_ERROR,
    RESOURCE_NOT_FOUND,
    TIMEOUT,
    UNKNOWN_MESSAGE_ERROR,
    NOT_SUPPORTED,
    MANAGEMENT_NODE_UNAVAILABLE_ERROR,
}
