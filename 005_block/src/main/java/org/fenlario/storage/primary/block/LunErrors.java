/*
 * Error codes for LUN operations; each constant prints as LUN. followed by its number, so
 * LUN_CAN_NOT_BE_FOUND prints LUN.1000.
 */
package org.fenlario.storage.primary.block;

public enum LunErrors {
    LUN_CAN_NOT_BE_FOUND(1000),
    LUN_HAS_BEEN_CREATED(1001);

    private String code;

    private LunErrors(int id) {
        code = String.format("LUN.%s", id);
    }

    @Override
    public String toString() {
        return code;
    }
}
