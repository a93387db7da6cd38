/*
 * Connection status values of a shared block: connecting, connected, disconnected.
 */
package org.fenlario.storage.primary.sharedblock;

public enum SharedBlockStatus {
    Connecting,
    Connected,
    Disconnected
}
