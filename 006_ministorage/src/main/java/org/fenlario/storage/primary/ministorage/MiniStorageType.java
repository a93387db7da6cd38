/*
 * Lists the kinds of mini storage, and Basic is its only constant.
 */
package org.fenlario.storage.primary.ministorage;

public enum MiniStorageType {
    Basic
}
