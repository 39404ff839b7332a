/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.network;

/** The way a play message travels; a message registered for one way is dropped when it arrives the other way. */
public enum NetworkDirection {
    PLAY_TO_SERVER,
    /**
     * Forge also has the login directions.
     */
    PLAY_TO_CLIENT
}
