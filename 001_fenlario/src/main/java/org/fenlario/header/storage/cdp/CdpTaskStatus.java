/*
 * Task lifecycle statuses, stored by name; new tasks start Created.
 */
package org.fenlario.header.storage.cdp;

public enum CdpTaskStatus {
    Created, Starting, Running, Stopped, DataMerging, Failed, Unknown
}
