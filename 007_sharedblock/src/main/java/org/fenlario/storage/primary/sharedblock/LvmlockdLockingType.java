package org.fenlario.storage.primary.sharedblock;

/**
 * The lvmlockd lock a host holds on a logical volume: none, shared with other hosts, or its own.
 */
public enum LvmlockdLockingType {
    NULL,
    SHARE,
    EXCLUSIVE
}
