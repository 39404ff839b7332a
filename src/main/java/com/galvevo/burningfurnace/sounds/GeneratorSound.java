/*
 * A tickable sound instance tied to one GeneratorBlockEntity, whose loudness follows that
 * generator's fuel and the local player's distance. Each m_7788_ call first checks the block
 * entity, its fuel and that a GeneratorBlock still stands at its position, calling m_119609_ if
 * any check fails. Otherwise it computes targetVolume and moves f_119573_ toward it by a fixed
 * step, so loudness changes fade rather than jump.
 */
package com.galvevo.burningfurnace.sounds;

import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GeneratorSound extends AbstractTickableSoundInstance {
    private final GeneratorBlockEntity generator;
    private float targetVolume = 0.0F;
    /**
     * Serves both as the amount f_119573_ moves per m_7788_ call and as the gap below which it
     * snaps straight to targetVolume.
     */
    private float volumeStep = 0.01f;

    public GeneratorSound(GeneratorBlockEntity generator, RandomSource randomSource) {
        super(ModSounds.GENERATOR.get(), SoundSource.BLOCKS, randomSource);
        this.generator = generator;
        this.f_119575_ = generator.m_58899_().m_123341_();
        this.f_119576_ = generator.m_58899_().m_123342_();
        this.f_119577_ = generator.m_58899_().m_123343_();
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.01f;
    }

    @Override
    public void m_7788_ () {
        if (!this.generator.m_58901_() && this.generator.hasFuel() && isGeneratorBlockPresent()) {
            if (generator.getCurrentFuel() <= 0) {
                this.m_119609_();
                return;
            }

            Player player = Minecraft.m_91087_().f_91074_;
            if (player == null) {
                return;
            }

            // m_20275_ is used as a squared distance: it is compared with 16 squared and
            // square-rooted below.
            double distanceToPlayer = player.m_20275_(f_119575_, f_119576_, f_119577_);

            double maxDistance = 16.0;
            if (distanceToPlayer > maxDistance * maxDistance) {
                targetVolume = 0.0F;
            } else {
                // Example: a squared distance of 64 gives (16 - 8) / 16 = 0.5; with fuel 50 of 100
                // that is 0.25, and the 0.3 scale gives 0.075.
                double distanceFactor = (maxDistance - Math.sqrt(distanceToPlayer)) / maxDistance;
                targetVolume = (float) ((distanceFactor * generator.getCurrentFuel() / generator.getMaxFuel()));
                targetVolume = (float) (targetVolume * 0.3D);
            }

            // Starting from 0.01, reaching 0.075 takes six steps up to 0.07, then the 0.005 gap is
            // snapped closed.
            if (Math.abs(this.f_119573_ - targetVolume) < volumeStep) {
                this.f_119573_ = targetVolume;
            } else if (this.f_119573_ < targetVolume) {
                this.f_119573_ += volumeStep;
            } else {
                this.f_119573_ -= volumeStep;
            }
        } else {
            this.m_119609_();
        }
    }

    private boolean isGeneratorBlockPresent () {
        Level world = generator.m_58904_();
        if (world != null) {
            BlockState blockState = world.m_8055_(generator.m_58899_());
            Block block = blockState.m_60734_();
            return block instanceof GeneratorBlock;
        }
        return false;
    }

    @Override
    public SoundInstance.Attenuation m_7438_() {
        return SoundInstance.Attenuation.LINEAR;
    }
}
