/*
 * Task types stored by name; VM is the only constant.
 */
package org.fenlario.header.storage.cdp;

public enum CdpTaskType {
    VM
}
