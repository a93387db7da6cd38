/*
 * Task states, stored by name in CdpTaskVO's state column.
 */
package org.fenlario.header.storage.cdp;

public enum CdpTaskState {
    Enabled, Disabled
}
