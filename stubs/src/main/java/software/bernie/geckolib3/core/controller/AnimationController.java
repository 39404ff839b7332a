/* Stand-in for GeckoLib 3 (not GeckoLib code): written for the burningfurnace mod's tests. */
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    private final String name;
    private final IAnimationPredicate<T> predicate;
    private AnimationBuilder currentAnimation;

    /**
     * The animatable and transition length are ignored here; GeckoLib keeps them and blends
     * between animations over that many ticks.
     */
    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.name = name; this.predicate = predicate;
    }

    public String getName() { return name; }
    public void setAnimation(AnimationBuilder builder) { currentAnimation = builder; }
    public AnimationBuilder getCurrentAnimation() { return currentAnimation; }

    /** Host: one animation frame; the predicate decides what plays. */
    public PlayState process(AnimationEvent<T> event) {
        event.setController(this);
        return predicate.test(event);
    }
}
