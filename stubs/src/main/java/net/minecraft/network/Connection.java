/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.network;

/** The link between a client and the server; the stand-in delivers packets directly. */
public class Connection {
}
