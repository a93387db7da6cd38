package org.fenlario.storage.primary.ministorage;

/**
 * Target drbd state of a volume's resource set by the backend. N: the resource is taken down
 * (not up on the host).
 */
public enum DrbdState {
    N
}
