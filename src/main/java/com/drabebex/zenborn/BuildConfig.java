package com.drabebex.zenborn;

public final class BuildConfig {
}
