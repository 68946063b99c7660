/*
 * An empty holder with only a public no-argument constructor and no state.
 */
package com.ta.utdid2.storage;

public class StorageHolder {
    public StorageHolder() {
    }
}
