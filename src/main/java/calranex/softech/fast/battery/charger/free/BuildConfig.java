package calranex.softech.fast.battery.charger.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
