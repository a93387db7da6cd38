/*
 * Lists the disk states a replicated volume can report, with DUnknown and Unknown as separate
 * constants.
 */
package org.fenlario.storage.primary.ministorage;

public enum ReplicationDiskStatus {
    Diskless,
    Attaching,
    Failed,
    Negotiating,
    Inconsistent,
    Outdated,
    DUnknown,
    Consistent,
    UpToDate,
    Ready,
    Unknown
}
