/* Stands in for the host server's check of a system tag before it is put on a resource: throws
 * OperationFailureException to refuse it. */
package org.fenlario.header.tag;

public interface SystemTagValidator {
    void validateSystemTag(String resourceUuid, Class resourceType, String systemTag);
}
