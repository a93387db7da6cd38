/*
 * Tells whether replication is switched on or off.
 */
package org.fenlario.storage.primary.ministorage;

public enum ReplicationState {
    Enabled,
    Disabled
}
