/*
 * Registers this package's API category name and product name as cdp.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.PackageAPIInfo;

@PackageAPIInfo(
        APICategoryName = {"cdp"},
        productName = {"cdp"}
)
public class PackageInfo {
}
