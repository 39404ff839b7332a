// Stand-in for Forge's distribution marker, written for this project's host; not Forge's code.
package net.minecraftforge.api.distmarker;

/** The two sides a game can run as. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
