// Stand-in for OkGo 3 (com.lzy.okgo): the progress type of the callback; the callers only name it, so it carries nothing.
package com.lzy.okgo.model;

public class Progress {
}
