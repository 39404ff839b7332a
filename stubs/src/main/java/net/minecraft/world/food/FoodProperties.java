/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    public record PossibleEffect(MobEffectInstance effect, float probability) {}

    private final int nutrition;
    private final float saturationModifier;
    private final List<PossibleEffect> effects;

    private FoodProperties(int nutrition, float saturationModifier, List<PossibleEffect> effects) {
        this.nutrition = nutrition; this.saturationModifier = saturationModifier; this.effects = effects;
    }

    public int getNutrition() { return nutrition; }
    public float getSaturationModifier() { return saturationModifier; }
    public List<PossibleEffect> getEffects() { return effects; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private final List<PossibleEffect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder m_38758_(float saturation) { this.saturationModifier = saturation; return this; }
        /**
         * m_38757_ and m_38765_ record nothing in this stub, so the built FoodProperties has no
         * flag from them, while the library's builder sets a flag for each.
         */
        public Builder m_38757_() { return this; }
        public Builder m_38765_() { return this; }
        public Builder m_38762_(MobEffectInstance effect, float probability) { effects.add(new PossibleEffect(effect, probability)); return this; }
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, List.copyOf(effects)); }
    }
}
