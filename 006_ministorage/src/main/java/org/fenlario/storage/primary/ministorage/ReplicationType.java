/*
 * Lists the kinds of replication, and Basic is the only one.
 */
package org.fenlario.storage.primary.ministorage;

public enum ReplicationType {
    Basic
}
