package com.galvevo.burningfurnace.gui.generator;

import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for the generator menu: draws the background texture, the title, and a fuel bar that
 * fills left to right with an orange-to-red gradient.
 */
public class GeneratorScreen extends AbstractContainerScreen<GeneratorMenu> {


   private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("burningfurnace", "textures/gui/generator.png");

    public GeneratorScreen(GeneratorMenu screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
    }

    @Override
    public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Order matters: the dimmed background goes first, then slots and widgets, then tooltips
        // on top of everything.
        this.m_7333_(matrixStack);
        super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack matrixStack, int x, int y) {
        f_96547_.m_92883_(matrixStack, this.f_96539_.getString(), 8.0F, 6.0F, 0x404040);
    }

    @Override
    protected void m_7286_(PoseStack matrixStack, float partialTicks, int x, int y) {
        RenderSystem.m_157438_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, BACKGROUND_TEXTURE);
        // Centres the texture; a 176-wide image on a 400-wide window starts at x 112.
        int left = (this.f_96543_ - this.f_97726_) / 2;
        int top = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(matrixStack, left, top, 0, 0, this.f_97726_, this.f_97727_);

        int progressBarX = left + 37; // Posição x ajustada da barra de progresso
        int progressBarY = top + 55; // Posição y ajustada da barra de progresso
        int progressBarWidth = 100; // Largura total da barra de progresso
        int progressBarHeight = 10; // Altura da barra de progresso
        // Truncated to a whole percent, so 750 of 1000 fuel gives 75 and 999 of 1000 gives 99; a
        // max fuel of zero divides by zero in double and the int cast turns NaN into 0.
        int fuelPercentage = (int) ((((double) f_97732_.getBlockEntity().getCurrentFuel() / f_97732_.getBlockEntity().getMaxFuel()) * 100)); // Porcentagem de combustível atual
        // Calcula a largura do progresso atual com base na porcentagem
        int progressBarCurrentWidth = (int) ((fuelPercentage / 100.0) * progressBarWidth);
        int backgroundColor = 0xFF000000; // Cor de fundo da barra de progresso (preto)
        int startColor = 0xFFFF8C00; // Cor inicial do gradiente (laranja escuro)
        int endColor = 0xFF8B0000; // Cor final do gradiente (vermelho escuro)

        // Preenche o fundo da barra de progresso
        this.m_93172_(matrixStack, progressBarX, progressBarY, progressBarX + progressBarWidth, progressBarY + progressBarHeight, backgroundColor);

        // Preenche o progresso atual dentro da área de fundo
        for (int col = 0; col < progressBarCurrentWidth; col++) {
            // Dividing by the full bar width rather than the filled width keeps each column's
            // colour fixed, so a half-full bar ends at the mid-gradient colour instead of the dark
            // red end.
            int gradientColor = interpolateColor(startColor, endColor, (float) col / progressBarWidth);
            this.m_93179_(matrixStack, progressBarX + col, progressBarY, progressBarX + col + 1, progressBarY + progressBarHeight, gradientColor, gradientColor);
        }
    }

    /**
     * Mixes each ARGB channel linearly; 0.0 returns the start colour and 1.0 the end colour, while
     * values outside that range are not clamped and can spill into neighbouring channels.
     */
    private int interpolateColor(int startColor, int endColor, double percentage) {
        // Extrai os componentes ARGB das cores individuais
        int startA = (startColor >> 24) & 0xFF;
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;

        int endA = (endColor >> 24) & 0xFF;
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;

        // Interpola cada componente individualmente
        int interpolatedA = (int) (startA + (endA - startA) * percentage);
        int interpolatedR = (int) (startR + (endR - startR) * percentage);
        int interpolatedG = (int) (startG + (endG - startG) * percentage);
        int interpolatedB = (int) (startB + (endB - startB) * percentage);

        // Combina os componentes interpolados na cor final
        return (interpolatedA << 24) | (interpolatedR << 16) | (interpolatedG << 8) | interpolatedB;
    }

}
