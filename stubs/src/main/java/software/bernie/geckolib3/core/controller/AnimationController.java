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

    private final T animatable;
    private final String name;
    private final float transitionLengthTicks;
    private final IAnimationPredicate<T> predicate;
    private AnimationBuilder currentAnimation;
    private PlayState lastState;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.animatable = animatable; this.name = name; this.transitionLengthTicks = transitionLengthTicks; this.predicate = predicate;
    }

    public String getName() { return name; }
    public float getTransitionLengthTicks() { return transitionLengthTicks; }
    public void setAnimation(AnimationBuilder builder) { currentAnimation = builder; }
    public AnimationBuilder getCurrentAnimation() { return currentAnimation; }
    public PlayState getLastState() { return lastState; }

    /** Host: one animation frame; the predicate decides what plays. */
    public PlayState process(AnimationEvent<T> event) {
        event.setController(this);
        lastState = predicate.test(event);
        return lastState;
    }
}
