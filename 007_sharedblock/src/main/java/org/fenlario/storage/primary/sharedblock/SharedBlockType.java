/*
 * Defines a single shared block type, LvmLogicalVolumeBasic.
 */
package org.fenlario.storage.primary.sharedblock;

public enum SharedBlockType {
    LvmLogicalVolumeBasic;
}
