/*
 * The three connection states a mini storage network can have: connected, disconnected or
 * partially connected.
 */
package org.fenlario.storage.primary.ministorage;

public enum MiniStorageNetworkStatus {
    Connected,
    Disconnected,
    PartialConnected
}
