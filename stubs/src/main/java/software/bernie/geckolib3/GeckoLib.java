/* Stand-in for GeckoLib 3 (not GeckoLib code): written for the burningfurnace mod's tests. */
package software.bernie.geckolib3;

public class GeckoLib {
    public static boolean initialized;

    public static void initialize() { initialized = true; }
}
