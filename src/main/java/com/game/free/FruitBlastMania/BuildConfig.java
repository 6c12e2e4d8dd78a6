package com.game.free.FruitBlastMania;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
