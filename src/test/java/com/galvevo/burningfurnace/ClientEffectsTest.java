/*
 * Checks, on the test host's client level, what each packet draws: particle kinds, counts, colours
 * and positions, the sound played, and that nothing reaches a player far from the target. near
 * clears the shared particle list before sending, so each result holds one packet's particles
 * only. kinds turns a list into a sorted type-to-count string. A second test checks the glove
 * tints for each layer.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.CustomParticleEffectPacket;
import com.galvevo.burningfurnace.packets.packet.DryOutputPacket;
import com.galvevo.burningfurnace.packets.packet.OutlineDamageParticlePacket;
import com.galvevo.burningfurnace.packets.packet.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packet.SignPacket;
import com.galvevo.burningfurnace.packets.packet.SmokePacket;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ClientEffectsTest extends HostTest {

    /** The particles the client level gets from one packet sent to players near pos. */
    private List<Level.ParticleRecord> near(BlockPos pos, Object packet) {
        // One list is shared across packets; clearing it before the send keeps results apart, and
        // the returned copy survives later clears.
        List<Level.ParticleRecord> particles = Minecraft.m_91087_().f_91073_.particles;
        particles.clear();
        PacketHandler.sendToNear(level, pos, packet);
        return new ArrayList<>(particles);
    }

    /** Counts by particle type (with the dust colour). */
    private static String kinds(List<Level.ParticleRecord> particles) {
        // Keys are the particle's path, plus the colour for dust; TreeMap sorts them so the string
        // is stable, e.g. {flame=20, smoke=20}.
        return particles.stream().collect(Collectors.groupingBy(p -> ForgeRegistries.PARTICLE_TYPES.getKey(p.options().getType()).m_135815_()
                + (p.options() instanceof DustParticleOptions d ? " " + d.getColor() : ""), TreeMap::new, Collectors.counting())).toString();
    }

    @Test
    void l1_packetsSpawnParticlesOnClient() {
        BlockPos pos = set(0, 64, 0, Blocks.STONE.m_49966_());
        for (int x = -4; x <= 4; x++) set(x, 63, -4, Blocks.STONE.m_49966_());
        List<Level.ParticleRecord> particles = Minecraft.m_91087_().f_91073_.particles;
        PacketHandler.sendToPlayer(player, new OutlineDamageParticlePacket(pos, Direction.UP));
        assertEquals("{dust " + new Vector3f(1, 0, 0) + "=72}", kinds(particles));
        assertEquals(SoundEvents.f_11936_, Minecraft.m_91087_().f_91073_.sounds.get(0).sound());
        List<Level.ParticleRecord> sign = near(pos, new SignPacket(0.5, 65, 0.5));
        assertEquals("{soul=72}", kinds(sign));
        // The soul grid lies flat at the packet's y, within 0.31 of x and z, so it spans about 0.6
        // blocks centred on (0.5, 0.5).
        assertTrue(sign.stream().allMatch(p -> p.y() == 65 && Math.abs(p.x() - 0.5) < 0.31 && Math.abs(p.z() - 0.5) < 0.31));
        List<Level.ParticleRecord> outline = near(pos, new OutlineParticlesPacket(0, 64, 0));
        assertEquals("{dust " + new Vector3f(0, 1, 1) + "=9}", kinds(outline));
        // All nine cyan particles for block (0, 64, 0) sit on one row at z -3.5 and y 64.1.
        assertTrue(outline.stream().allMatch(p -> p.z() == -3.5 && p.y() == 64.1));
        assertEquals("{campfire_cosy_smoke=1}", kinds(near(pos, new DryOutputPacket(pos))));
        assertEquals("{flame=20, smoke=20}", kinds(near(pos, new SmokePacket(pos))));
        List<Level.ParticleRecord> bubble = near(pos, new CustomParticleEffectPacket(pos, 0.25, -0.25, ParticleTypes.f_123795_));
        assertEquals("{bubble=1}", kinds(bubble));
        // From block (0, 64, 0), x is 0.5 + 0.25, z is 0.5 - 0.25 and y is one block up, which
        // gives 0.75 65.0 0.25.
        assertEquals("0.75 65.0 0.25", bubble.get(0).x() + " " + bubble.get(0).y() + " " + bubble.get(0).z());
        // Sent around a point 100 blocks away, the smoke reaches no client.
        assertEquals(0, near(new BlockPos(100, 64, 0), new SmokePacket(pos)).size());
        set(0, 65, 0, Blocks.f_49990_.m_49966_());
        particles.clear();
        // With water now above pos, the same outline packet draws nothing, even when sent to every
        // player.
        PacketHandler.sendToAll(new OutlineDamageParticlePacket(pos, Direction.UP));
        assertEquals(0, particles.size());
    }

    @Test
    void l2_gloveTints() {
        ItemColors colors = Minecraft.m_91087_().getItemColors();
        ItemStack red = new ItemStack(Glove.getGlove("RED").get());
        // Layer 0 takes the glove colour, layer 2 a fixed ARGB colour, and layer 1 gets -1,
        // meaning no tint; the sixteen gloves give sixteen distinct layer-0 colours.
        assertEquals(0xA52A2A, colors.getColor(red, 0));
        assertEquals(0xFFC63232, colors.getColor(red, 2));
        assertEquals(-1, colors.getColor(red, 1));
        assertEquals(16, Glove.getAllGloves().stream().map(g -> colors.getColor(new ItemStack(g.get()), 0)).distinct().count());
    }
}
