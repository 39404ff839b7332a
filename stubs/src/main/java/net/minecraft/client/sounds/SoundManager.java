/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/** Sounds being played; tickable ones are ticked and dropped once stopped. Nothing is heard. */
public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();
    public final List<SoundInstance> stopped = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { playing.add(sound); }

    public void m_120399_(SoundInstance sound) { if (playing.remove(sound)) stopped.add(sound); }

    public void tick() {
        for (SoundInstance s : new ArrayList<>(playing)) {
            if (s instanceof TickableSoundInstance t) {
                t.m_7788_();
                if (t.isStopped()) m_120399_(s);
            }
        }
    }

    public void stopAll() { playing.clear(); }
}
