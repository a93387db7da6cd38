/* Stands in for the host server's list of add-on modules that a licence may grant. */
package org.fenlario.license;

public enum AddOnModuleType {
    DisasterRecovery("disasterrecovery");

    public final String name;

    AddOnModuleType(String name) {
        this.name = name;
    }
}
