package a.com.monster.dragon.kc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
