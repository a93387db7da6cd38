/* Stands in for the host server's definition of a per-account quota: its name, default limit and
 * how much of it an account uses. */
package org.fenlario.header.identity.quota;

public interface QuotaDefinition {
    String getName();

    Long getDefaultValue();

    Long getQuotaUsage(String accountUuid);
}
