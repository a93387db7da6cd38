/*
 * Policy states, persisted by name through CdpPolicyAO's state column.
 */
package org.fenlario.header.storage.cdp;

public enum CdpPolicyState {
    Enabled, Disabled
}
