// Stand-in for OkGo 3 (com.lzy.okgo): a storage failure; the callers only test for it.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
}
