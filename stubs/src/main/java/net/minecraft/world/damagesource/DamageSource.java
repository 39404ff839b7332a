/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.damagesource;

public class DamageSource {
    /**
     * Lacks Minecraft's bypass-armor and magic flags.
     */
    public static final DamageSource f_19305_ = new DamageSource("inFire").m_19383_();
    public static final DamageSource f_19319_ = new DamageSource("magic");

    public final String msgId;
    private boolean isFire;

    public DamageSource(String msgId) { this.msgId = msgId; }

    public DamageSource m_19383_() { isFire = true; return this; }
    public boolean isFire() { return isFire; }
    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
