/*
 * Lists the role a replica can hold: Primary, Secondary or Unknown.
 */
package org.fenlario.storage.primary.ministorage;

public enum ReplicationRole {
    Primary,
    Secondary,
    Unknown
}
