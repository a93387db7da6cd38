package org.fenlario.storage.primary.ministorage;

/**
 * Garbage-collection status of an image cache on the hosts of a mini storage. P: pending, the
 * cache is being deleted.
 */
public enum ImageGcStatus {
    P
}
